package com.quatera.onefamily.manage;

import android.content.Context;

/**
 * Push type 2003. No code shows what this message carries or what it changes on the phone, so
 * nothing is done with it.
 */
public class GroupMessageHandler {
	private static final GroupMessageHandler instance = new GroupMessageHandler();

	public static GroupMessageHandler getInstance() {
		return instance;
	}

	public void handleGroupMessage(Context context, String param) {
	}
}
