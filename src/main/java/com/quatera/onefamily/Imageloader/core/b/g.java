package com.quatera.onefamily.Imageloader.core.b;

import com.quatera.onefamily.Imageloader.core.display.RoundedDisplayer;

/**
 * {@link RoundedDisplayer} under its short name.
 */
public class g extends RoundedDisplayer {
	public g(int value, int cornerRadius) {
		super(value, cornerRadius);
	}
}
