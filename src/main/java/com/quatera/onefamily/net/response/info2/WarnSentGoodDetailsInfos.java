/*
 * Details one sent entry: its create and first times, id, content and the users in
 * greetingUserList, each with id, name and background.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * WarnSentGoodDetailsInfo is Serializable too, so a filled data field serializes.
 */
public class WarnSentGoodDetailsInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public WarnSentGoodDetailsInfo data;

	public static class WarnSentGoodDetailsInfo implements Serializable {
		public String createTime;
		public String id;
		public String content;
		public String firstTime;
		/**
		 * Declared as ArrayList, a Serializable type, rather than the List interface.
		 */
		public ArrayList<WarnSentGoodDetailsUserInfo> greetingUserList;
	}

	public static class WarnSentGoodDetailsUserInfo implements Serializable {
		public String userId;
		public String name;
		public String background;
	}

	@Override
	public String toString() {
		return null;
	}

}
