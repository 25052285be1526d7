package com.quatera.onefamily.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quatera.onefamily.util.PrefKeys;

public class PushBindHelper {

	/**
	 * The manifest's application meta-data value under key, or null.
	 */
	public static String getMetaValue(Context context, String key) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// An application with no meta-data at all has a null bundle, so that case also yields
			// null instead of throwing.
			return meta == null ? null : meta.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Keeps whether push is bound (set on bind, cleared on unbind).
	 */
	public static void setPushEnabled(Context context, boolean enabled) {
		// commit() writes synchronously, so the flag is on disk by the time this returns.
		context.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit()
				.putBoolean("push_bound", enabled).commit();
	}
}
