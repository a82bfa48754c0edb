/*
 * Converts density-independent pixels into physical pixels.
 */
package com.gi.androidutilities.utils.display;

import android.content.Context;

/**
 * Conversiones de medidas de pantalla.
 */
public class DisplayUtils {

	public static int dpToPx(Context context, int dp) {
		// Rounds to the nearest pixel; for example, 10 dp at density 1.5 gives 15 px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
