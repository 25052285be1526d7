package com.quatera.onefamily.Imageloader.core;

import android.widget.ImageView;

import com.quatera.onefamily.Imageloader.core.listener.ImageLoadingListener;

/**
 * The app's image loader: hands every call on to Universal Image Loader's singleton.
 */
public class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	private static com.nostra13.universalimageloader.core.ImageLoader uil() {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}

	public boolean isInited() {
		return uil().isInited();
	}

	public void init(ImageLoaderConfiguration configuration) {
		uil().init(configuration.configuration);
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
		uil().displayImage(uri, imageView, options.options, listener);
	}

	/** Same as {@link #displayImage}. */
	public void a(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
		displayImage(uri, imageView, options, listener);
	}
}
