/*
 * Response model for three unread counters: share messages, location tracks and tags. Unlike
 * TimerRemindInfo's counter type it is not Serializable and has no comment_num.
 */
package com.quatera.onefamily.net.response.info;

import com.quatera.onefamily.net.response.ExtendBasedModel;

public class UnReadInfos extends ExtendBasedModel.ApiResult {

	public UnReadInfo data;

	//未读消息数
	public static class UnReadInfo {
		public String share_message_num;
		public String location_num;
		public String tags_num;
	}

	@Override
	public String toString() {
		return null;
	}
}
