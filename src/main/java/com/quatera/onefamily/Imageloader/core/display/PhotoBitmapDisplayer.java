package com.quatera.onefamily.Imageloader.core.display;

/**
 * Shows the bitmap as it is.
 */
public class PhotoBitmapDisplayer extends BitmapDisplayer {
	public PhotoBitmapDisplayer() {
		super(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
	}
}
