/*
 * Carries one user's info and that user's wishes as a list, each entry with id, content and create
 * time.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One member's wish list; the nested types are Serializable too.
 */
public class WishFamilyListInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public WishInfo data;

	/**
	 * This WishInfo is a different type from WishInfos.WishInfo, so refer to it through its outer
	 * class to get the right one.
	 */
	public static class WishInfo implements Serializable {
		public WishFamilyUserInfo userInfo;
		public ArrayList<WishFamilyListInfo> hopeList;
	}

	public static class WishFamilyUserInfo implements Serializable {
		public String userId;
		public String name;
		public String background;
	}

	public static class WishFamilyListInfo implements Serializable {
		public String id;
		public String content;
		public String createTime;
	}

	@Override
	public String toString() {
		return "";
	}

}
