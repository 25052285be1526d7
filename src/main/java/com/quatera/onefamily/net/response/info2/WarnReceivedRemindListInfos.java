/*
 * Lists received reminders with their first, end, send and create times, rate, status and content,
 * plus the sender's id, name and background.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.List;

public class WarnReceivedRemindListInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public List<WarnReceivedRemindListInfo> data;

	public static class WarnReceivedRemindListInfo implements Serializable {

		public String id;

		public String firstTime;

		/**
		 * Times and rate are all strings; this class fixes no format or unit for them.
		 */
		public String rate;

		public String endTime;

		public String status;

		public String content;

		public String sendTime;

		public String createTime;

		public WarnReceivedRemindListUserInfo sendUserInfo;
	}

	public static class WarnReceivedRemindListUserInfo implements Serializable {

		/**
		 * Sender key is id, unlike the userId used by WarnSentRemindDetailsUserInfo.
		 */
		public String id;

		public String name;

		public String background;

	}

	@Override
	public String toString() {
		return null;
	}

}
