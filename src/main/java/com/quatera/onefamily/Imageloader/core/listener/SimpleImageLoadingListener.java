package com.quatera.onefamily.Imageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Universal Image Loader's empty listener; a finished load also reaches {@link #onImageLoaded}.
 */
public class SimpleImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener implements ImageLoadingListener {
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		onImageLoaded(imageUri, view, loadedImage);
	}

	/** Called when loading completes, unless onLoadingComplete is overridden. */
	public void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {
	}
}
