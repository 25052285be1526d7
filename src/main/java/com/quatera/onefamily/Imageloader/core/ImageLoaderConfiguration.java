package com.quatera.onefamily.Imageloader.core;

import android.content.Context;

/**
 * Holds Universal Image Loader's configuration.
 */
public class ImageLoaderConfiguration {
	final com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration;

	private ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	public static ImageLoaderConfiguration createDefault(Context context) {
		return new ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(context));
	}
}
