package com.quatera.onefamily.manage;

import android.content.Context;

import com.quatera.onefamily.util.PrefKeys;

/**
 * On a member's phone, records the screen lock orders an admin sends from LockScreenActivity:
 * push type 2002 locks, 2001 unlocks and carries the code the admin entered. time, when given, is
 * when the order was sent; nothing here needs it.
 */
public class FamilyMessageHandler {
	private static final FamilyMessageHandler instance = new FamilyMessageHandler();

	public static FamilyMessageHandler getInstance() {
		return instance;
	}

	// 2001: unlock; the code becomes the unlock password
	public void handleUnlockOrder(Context context, String time, String password) {
		// Both values go in one edit, so the unlocked flag and the new password are written
		// together. commit() writes them before returning.
		context.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit()
				.putBoolean(PrefKeys.isScreenLocked, false)
				.putString(PrefKeys.unlockScreenPassword, password).commit();
	}

	// 2002: lock
	public void handleLockOrder(Context context, String time) {
		// Only the flag changes; a stored unlock password is kept as it was.
		context.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit()
				.putBoolean(PrefKeys.isScreenLocked, true).commit();
	}
}
