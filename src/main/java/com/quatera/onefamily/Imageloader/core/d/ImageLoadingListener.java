package com.quatera.onefamily.Imageloader.core.d;

/**
 * The loading listener under its short package name.
 */
public interface ImageLoadingListener extends com.quatera.onefamily.Imageloader.core.listener.ImageLoadingListener {
}
