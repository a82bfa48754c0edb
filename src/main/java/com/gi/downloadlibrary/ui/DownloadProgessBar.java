/*
 * Draws a progress bar with its current progress written as a centred white percentage label. On
 * each draw it first calls the attached listener, then draws the bar, then rebuilds the label from
 * getProgress() and centres it using the measured text bounds.
 */
package com.gi.downloadlibrary.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.gi.downloadlibrary.DownloadResourceIds;
import com.gi.downloadlibrary.manager.DownloadProgressListener;

public class DownloadProgessBar extends ProgressBar {

	private DownloadProgressListener download;
	private String text = "0%";
	private Paint textPaint = new Paint();

	public DownloadProgessBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(Color.WHITE);
	}

	public DownloadProgessBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textPaint.setColor(Color.WHITE);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// The bar and label are drawn after this call, so any progress the listener sets here
		// shows in the same frame.
		if (download != null)
			download.update(this);
		super.onDraw(canvas);
		// The label is rebuilt on every draw, so text passed to setText only lasts until the next
		// onDraw.
		setText(getProgress() + "%");

		textPaint.setTextSize(getResources().getDimension(DownloadResourceIds.DimenIds.download_progress_bar_text_size));
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		// Subtracting the bounds' centre also corrects for the glyphs' offset from the baseline.
		// For example, on a 200x40 view with bounds centred at (30, -8), the text is drawn at
		// x=70, y=28.
		int x = (getWidth() / 2) - bounds.centerX();
		int y = (getHeight() / 2) - bounds.centerY();
		canvas.drawText(text, x, y, textPaint);
	}

	public void setDownload(DownloadProgressListener download) {
		this.download = download;
	}

	public DownloadProgressListener getDownload() {
		return download;
	}

	public void setText(String colour) {
		this.text = colour;
	}

	public String getText() {
		return this.text;
	}

	public void setTextPaint(Paint textPain) {
		this.textPaint = textPain;
	}

	public Paint getTextPaint() {
		return this.textPaint;
	}

}
