package com.quatera.onefamily.Imageloader.core.display;

/**
 * Shows the bitmap with rounded corners; the radius in px is the second argument. The first is
 * taken as callers pass it and not used.
 */
public class RoundedDisplayer extends BitmapDisplayer {
	public RoundedDisplayer(int value, int cornerRadius) {
		super(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(cornerRadius));
	}
}
