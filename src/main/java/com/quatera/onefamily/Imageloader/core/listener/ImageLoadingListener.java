package com.quatera.onefamily.Imageloader.core.listener;

/**
 * The app's loading listener: Universal Image Loader's listener under the app's package.
 */
public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
}
