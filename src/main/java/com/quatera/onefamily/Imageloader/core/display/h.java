package com.quatera.onefamily.Imageloader.core.display;

/**
 * {@link RoundedBitmapDisplayer} under its short name.
 */
public class h extends RoundedBitmapDisplayer {
	public h(float cornerRadius) {
		super(cornerRadius);
	}
}
