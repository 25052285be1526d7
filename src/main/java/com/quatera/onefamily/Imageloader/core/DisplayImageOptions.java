package com.quatera.onefamily.Imageloader.core;

import com.quatera.onefamily.Imageloader.core.display.BitmapDisplayer;

import java.lang.reflect.Method;

/**
 * Holds Universal Image Loader's display options; both builders fill UIL's builder.
 */
public class DisplayImageOptions {
	final com.nostra13.universalimageloader.core.DisplayImageOptions options;

	private DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
		this.options = options;
	}

	public static class DisplayImageOptionsBuilder {
		private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

		public DisplayImageOptionsBuilder showImageOnLoading(int resId) {
			builder.showImageOnLoading(resId);
			return this;
		}

		public DisplayImageOptionsBuilder showImageForEmptyUri(int resId) {
			builder.showImageForEmptyUri(resId);
			return this;
		}

		public DisplayImageOptionsBuilder showImageOnFail(int resId) {
			builder.showImageOnFail(resId);
			return this;
		}

		public DisplayImageOptionsBuilder displayer(BitmapDisplayer displayer) {
			builder.displayer(displayer);
			return this;
		}

		public DisplayImageOptionsBuilder cacheInMemory(boolean cache) {
			builder.cacheInMemory(cache);
			return this;
		}

		public DisplayImageOptionsBuilder cacheOnDisk(boolean cache) {
			builder.cacheOnDisk(cache);
			return this;
		}

		public DisplayImageOptionsBuilder cacheOnDisc(boolean cache) {
			return cacheOnDisk(cache);
		}

		public DisplayImageOptionsBuilder considerExifParams(boolean consider) {
			builder.considerExifParams(consider);
			return this;
		}

		public DisplayImageOptionsBuilder resetViewBeforeLoading(boolean reset) {
			builder.resetViewBeforeLoading(reset);
			return this;
		}

		/** Loads and displays in the calling thread. UIL keeps this setter package-private, hence the reflection. */
		public DisplayImageOptionsBuilder syncLoading(boolean sync) {
			try {
				Method m = builder.getClass().getDeclaredMethod("syncLoading", boolean.class);
				m.setAccessible(true);
				m.invoke(builder, sync);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return this;
		}

		// UIL has no options for the following: the displayer does the rounding, so they change nothing.
		public DisplayImageOptionsBuilder cornerRadius(float radius) {
			return this;
		}

		public DisplayImageOptionsBuilder roundRadius(float radius) {
			return this;
		}

		public DisplayImageOptionsBuilder rounded(boolean rounded) {
			return this;
		}

		public DisplayImageOptionsBuilder roundCorners(boolean rounded) {
			return this;
		}

		public DisplayImageOptionsBuilder imageScaleType(float value) {
			return this;
		}

		public DisplayImageOptionsBuilder delayBeforeLoading(boolean delay) {
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(builder.build());
		}
	}

	/** The same builder under short names. */
	public static class Builder {
		private final DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();

		/** showImageOnLoading */
		public Builder b(int resId) {
			builder.showImageOnLoading(resId);
			return this;
		}

		/** showImageForEmptyUri */
		public Builder c(int resId) {
			builder.showImageForEmptyUri(resId);
			return this;
		}

		/** showImageOnFail */
		public Builder d(int resId) {
			builder.showImageOnFail(resId);
			return this;
		}

		/** cacheInMemory */
		public Builder a(boolean cache) {
			builder.cacheInMemory(cache);
			return this;
		}

		/** cacheOnDisk */
		public Builder b(boolean cache) {
			builder.cacheOnDisk(cache);
			return this;
		}

		/** cornerRadius */
		public Builder a(float radius) {
			builder.cornerRadius(radius);
			return this;
		}

		/** considerExifParams */
		public Builder d(boolean consider) {
			builder.considerExifParams(consider);
			return this;
		}

		/** resetViewBeforeLoading */
		public Builder f(boolean reset) {
			builder.resetViewBeforeLoading(reset);
			return this;
		}

		/** syncLoading */
		public Builder g(boolean sync) {
			builder.syncLoading(sync);
			return this;
		}

		public Builder displayer(BitmapDisplayer displayer) {
			builder.displayer(displayer);
			return this;
		}

		/** displayer */
		public Builder a(BitmapDisplayer displayer) {
			return displayer(displayer);
		}

		public DisplayImageOptions build() {
			return builder.build();
		}

		/** build */
		public DisplayImageOptions d() {
			return build();
		}
	}
}
