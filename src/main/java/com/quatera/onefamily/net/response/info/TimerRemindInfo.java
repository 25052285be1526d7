/*
 * Response model for the timed reminder list. Data holds unread counters and a tagList of
 * TimerRemindInfoOfData entries. Each entry's completion list pairs a per-device status with that
 * device's details. The same device type also describes the entry's sender.
 */
package com.quatera.onefamily.net.response.info;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TimerRemindInfo extends ExtendBasedModel.ApiResult implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public TimerRemindInfoDataP data;

	public static class TimerRemindInfoDataP implements Serializable {
		private static final long serialVersionUID = 1L;
		public TimerRemindUnReadMessage unReadMessage;
		public ArrayList<TimerRemindInfoOfData> tagList;
	}

	public static class TimerRemindInfoOfComplete implements Serializable {
		private static final long serialVersionUID = 1L;
		//0设备未检测 ，1已处理， 2未处理
		public String is_complete;
		public TimerRemindInfoOfDevice device;
	}

	public static class TimerRemindInfoOfDevice implements Serializable {
		private static final long serialVersionUID = 2748247008215508267L;

		public String id;
		public String name;
		public String device_token;
		public String background;
		public String background_small;
	}

	/**
	 * Non-static, so each instance holds a hidden reference to an enclosing TimerRemindInfo, which
	 * is serialized along with it.
	 */
	public class TimerRemindUnReadMessage implements Serializable {
		private static final long serialVersionUID = 1L;
		//未读消息数
		public String share_message_num;
		//未读位置轨迹数
		public String location_num;
		//未读签到信息数
		public String tags_num;
		//未读评论数
		public String comment_num;
	}

	@Override
	public String toString() {

		// Always returns an empty string; none of the fields are printed.
		StringBuffer sb = new StringBuffer();

		return sb.toString();
	}
}
