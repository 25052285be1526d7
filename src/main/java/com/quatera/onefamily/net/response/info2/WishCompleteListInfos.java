/*
 * Lists completed wishes, each with id, content, completion time and a user's id, name and
 * background.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The nested entries are Serializable too, so a filled data field serializes.
 */
public class WishCompleteListInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public ArrayList<WishCompleteListInfo> data;

	public static class WishCompleteListInfo implements Serializable {
		public String id;
		public String content;
		public WishCompleteUserInfo userInfo;
		/**
		 * This field alone uses snake_case; keep the exact name wherever code refers to it.
		 */
		public String complete_time;
	}

	public static class WishCompleteUserInfo implements Serializable {
		public String userId;
		public String name;
		public String background;
	}

	@Override
	public String toString() {
		return "";
	}

}
