/*
 * Response model for the unread counts on the main screen: reminders and greetings, under data.
 */
package com.quatera.onefamily.net.response.info;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;

public class RemindMainInfos extends ExtendBasedModel.ApiResult implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public RemindMainInfo data;

	//未读消息
	public static class RemindMainInfo implements Serializable {
		/**
		 * Both counts are strings, so parse them before comparing or adding.
		 */
		public String unreadRemindNum;
		public String unreadGreetingNum;
	}

	@Override
	public String toString() {
		return null;
	}
}
