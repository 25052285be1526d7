package com.quatera.onefamily.Imageloader.core.d;

/**
 * The empty loading listener under its short package name.
 */
public class SimpleImageLoadingListener extends com.quatera.onefamily.Imageloader.core.listener.SimpleImageLoadingListener implements ImageLoadingListener {
}
