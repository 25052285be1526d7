package com.quatera.onefamily.Imageloader.core.display;

import android.widget.ImageView;

/**
 * Fades a view in.
 */
public class FadeInBitmapDisplayer {
	public static void animate(ImageView imageView, int durationMillis) {
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, durationMillis);
	}
}
