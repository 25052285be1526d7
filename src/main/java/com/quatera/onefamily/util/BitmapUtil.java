package com.quatera.onefamily.util;

import android.graphics.Bitmap;

public class BitmapUtil {

	/**
	 * A new bitmap scaled by factor on both sides; the source is left as it is.
	 */
	public static Bitmap scale(Bitmap bitmap, float factor) {
		// Each side is rounded: a width of 101 at factor 0.5 gives 51.
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * factor),
				Math.round(bitmap.getHeight() * factor), true);
	}
}
