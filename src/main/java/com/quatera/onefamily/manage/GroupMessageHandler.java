package com.quatera.onefamily.manage;

import android.content.Context;

/**
 * Push type 2003, the group message; the phone takes it and does nothing with it.
 */
public class GroupMessageHandler {
	private static final GroupMessageHandler instance = new GroupMessageHandler();

	public static GroupMessageHandler getInstance() {
		return instance;
	}

	/**
	 * Empty on purpose: a type 2003 push is received and dropped.
	 */
	public void handleGroupMessage(Context context, String param) {
	}
}
