/*
 * Lists received entries, each with id, content, send time, completion flag and the sender's id,
 * name and background.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.List;

/**
 * The nested list types are Serializable too, so a filled data field serializes.
 */
public class WarnReceivedGoodListInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public List<WarnReceivedGoodListInfo> data;

	public static class WarnReceivedGoodListInfo implements Serializable {

		public String id;

		public String content;

		public String sendTime;

		/**
		 * isComplete is a string, so compare its text rather than treat it as a boolean.
		 */
		public String isComplete;

		public WarnReceivedGoodListUserInfo sendUserInfo;
	}

	public static class WarnReceivedGoodListUserInfo implements Serializable {

		/**
		 * The sender key is id here, while other user types in this package use userId.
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
