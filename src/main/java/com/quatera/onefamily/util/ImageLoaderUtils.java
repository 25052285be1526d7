package com.quatera.onefamily.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.reflect.Method;

/**
 * Universal Image Loader display options the library's public builder can't set.
 */
public class ImageLoaderUtils {

	/**
	 * A display options builder whose images load and display in the calling thread. The library
	 * keeps its syncLoading setter package-private, hence the reflection.
	 */
	public static DisplayImageOptions.Builder syncLoadingBuilder() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		try {
			Method m = DisplayImageOptions.Builder.class.getDeclaredMethod("syncLoading", boolean.class);
			// The setter is not public, so it must be made accessible before invoke.
			m.setAccessible(true);
			m.invoke(builder, true);
		} catch (Exception e) {
			// Any reflection failure stops here rather than returning a builder that would load
			// images asynchronously.
			throw new RuntimeException(e);
		}
		return builder;
	}
}
