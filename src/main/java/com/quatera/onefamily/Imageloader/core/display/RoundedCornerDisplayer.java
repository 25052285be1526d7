package com.quatera.onefamily.Imageloader.core.display;

import android.content.Context;

/**
 * {@link RoundedDisplayer} taking a context as well, which it does not need.
 */
public class RoundedCornerDisplayer extends RoundedDisplayer {
	public RoundedCornerDisplayer(int value, int cornerRadius, Context context) {
		super(value, cornerRadius);
	}
}
