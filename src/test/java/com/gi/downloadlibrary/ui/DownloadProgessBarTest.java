/*
 * Checks that the progress bar draws its percentage as one text centred on the view. A listener
 * attached with setDownload sets the progress to 42 when the bar calls its update. The bar is then
 * measured and laid out at 300 by 40 pixels, and drawn onto a canvas that records each drawText
 * call instead of painting. Native graphics mode gives getTextBounds real font measurements, so
 * the expected position can be worked out exactly.
 */
package com.gi.downloadlibrary.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.gi.downloadlibrary.DownloadResourceIds;
import com.gi.downloadlibrary.manager.DownloadProgressListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadProgessBarTest {

	@Test
	public void drawsTheListenersProgressAsCentredText() {
		// Built with no attribute set and the platform's horizontal progress bar style as the
		// default style attribute.
		DownloadProgessBar bar = new DownloadProgessBar(RuntimeEnvironment.getApplication(), null,
				android.R.attr.progressBarStyleHorizontal);
		bar.setDownload(new DownloadProgressListener() {
			@Override
			public void update(DownloadProgessBar progressBar) {
				progressBar.setProgress(42);
			}
		});
		bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, 300, 40);

		final List<Object[]> texts = new ArrayList<Object[]>();
		// The drawText override only records text, x, y and the paint's size at the moment of the
		// call, so the assertions see exactly what the bar asked for.
		bar.draw(new Canvas(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(new Object[] { text, x, y, paint.getTextSize() });
			}
		});

		// The drawn size must equal this dimension exactly (delta 0), so the bar has to apply it
		// before its first frame.
		float size = bar.getResources().getDimension(DownloadResourceIds.DimenIds.download_progress_bar_text_size);
		Paint paint = new Paint();
		paint.setTextSize(size);
		Rect bounds = new Rect();
		paint.getTextBounds("42%", 0, 3, bounds);
		assertEquals(1, texts.size());
		assertEquals("42%", texts.get(0)[0]);
		assertEquals(size, (Float) texts.get(0)[3], 0f);
		// Centred with the bounds of the text at the size it is drawn with, from the first frame.
		assertEquals((float) (150 - bounds.centerX()), (Float) texts.get(0)[1], 0f);
		// y is a baseline: half the 40-pixel height minus the vertical centre of the text bounds,
		// which puts the middle of the glyphs, not the baseline, on the view's centre line.
		assertEquals((float) (20 - bounds.centerY()), (Float) texts.get(0)[2], 0f);
	}
}
