/*
 * Converts dp to whole pixels by multiplying by the display density and rounding; the two other
 * converters delegate to dip2px, and the screen size comes straight from the display metrics.
 */
package com.quatera.onefamily.util;

import android.content.Context;

/**
 * dp to pixel conversion and screen size, from the display metrics.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 3 dp
		// at density 1.5 gives 4.5 + 0.5, so 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dipToPx(Context context, int dp) {
		return dip2px(context, dp);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
