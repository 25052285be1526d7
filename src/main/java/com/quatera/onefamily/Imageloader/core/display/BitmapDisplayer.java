package com.quatera.onefamily.Imageloader.core.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * The type every displayer of the app shares: hands the display on to a Universal Image Loader displayer.
 */
public abstract class BitmapDisplayer implements com.nostra13.universalimageloader.core.display.BitmapDisplayer {
	private final com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer;

	protected BitmapDisplayer(com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer) {
		this.displayer = displayer;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		displayer.display(bitmap, imageAware, loadedFrom);
	}
}
