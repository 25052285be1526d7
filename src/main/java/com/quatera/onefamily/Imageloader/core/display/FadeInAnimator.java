package com.quatera.onefamily.Imageloader.core.display;

import android.widget.ImageView;

/**
 * Fades a view in. As a displayer it fades each shown bitmap in over 500 ms, the time every
 * caller of {@link #animate} passes.
 */
public class FadeInAnimator extends BitmapDisplayer {
	public FadeInAnimator() {
		super(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500));
	}

	public static void animate(ImageView imageView, int durationMillis) {
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, durationMillis);
	}
}
