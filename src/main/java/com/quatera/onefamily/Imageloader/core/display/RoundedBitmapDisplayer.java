package com.quatera.onefamily.Imageloader.core.display;

/**
 * Shows the bitmap with rounded corners of the given radius in px.
 */
public class RoundedBitmapDisplayer extends BitmapDisplayer {
	public RoundedBitmapDisplayer(float cornerRadius) {
		super(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer((int) cornerRadius));
	}
}
