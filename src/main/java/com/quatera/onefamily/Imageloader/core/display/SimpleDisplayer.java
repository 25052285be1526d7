package com.quatera.onefamily.Imageloader.core.display;

/**
 * Shows the bitmap as it is.
 */
public class SimpleDisplayer extends BitmapDisplayer {
	public SimpleDisplayer() {
		super(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
	}
}
