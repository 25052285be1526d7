/*
 * Details one sent reminder: id, content, first, end and send times, rate, creator id and the list
 * of reminded users with id, name and background.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class WarnSentRemindDetailsInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public WarnSentRemindDetailsInfo data;

	public static class WarnSentRemindDetailsInfo implements Serializable {
		/**
		 * Both nested classes declare their own serialVersionUID, so their serialized form is
		 * versioned apart from the outer class.
		 */
		private static final long serialVersionUID = -8945639798994337391L;
		public String id;
		public String content;
		public String firstTime;
		public String rate;
		public String endTime;
		public String sendTime;
		public String createUserId;
		public ArrayList<WarnSentRemindDetailsUserInfo> remindUserList;
	}

	public static class WarnSentRemindDetailsUserInfo implements Serializable {
		private static final long serialVersionUID = 8338313828033529020L;
		public String userId;
		public String name;
		public String background;
	}

	@Override
	public String toString() {
		return null;
	}

}
