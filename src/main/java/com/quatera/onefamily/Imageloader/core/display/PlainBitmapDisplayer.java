package com.quatera.onefamily.Imageloader.core.display;

/**
 * Shows the bitmap as it is.
 */
public class PlainBitmapDisplayer extends BitmapDisplayer {
	public PlainBitmapDisplayer() {
		super(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
	}
}
