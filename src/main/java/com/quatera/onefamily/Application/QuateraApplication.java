package com.quatera.onefamily.Application;

import android.app.Application;

import java.io.File;

/**
 * The app's Application: keeps itself for code that has no Context (LocationHelper) and sets up
 * where pictures are written.
 */
public class QuateraApplication extends Application {

	public static QuateraApplication instance;
	// the app's own files dir, on external storage when there is one
	public static String appDir;
	// appDir ending in "/"
	public static String storagePath;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// getExternalFilesDir returns null when external storage is not available, so the internal
		// files dir is the fallback and appDir is never null.
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getFilesDir();
		}
		appDir = dir.getPath();
		storagePath = appDir + "/";
	}
}
