package com.quatera.onefamily.Imageloader.core.b;

import android.widget.ImageView;

/**
 * Fades a view in (short name).
 */
public class b {
	public static void a(ImageView imageView, int durationMillis) {
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, durationMillis);
	}
}
