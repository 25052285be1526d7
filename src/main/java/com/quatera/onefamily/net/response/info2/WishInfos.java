/*
 * Summarizes wishes: a per-user list with newCreateHopeNum and homeNum counts, plus ranking,
 * completed count and unread completed count, all as strings.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class WishInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public WishInfo data;

	public static class WishInfo implements Serializable {
		/**
		 * Each hopeList entry here is a user summary, not a single wish as in WishFamilyListInfos.
		 */
		public ArrayList<WishListInfo> hopeList;
		public String ranking;
		public String completeHopeNum;
		public String hadUnreadCompleteHopeNum;
	}

	public static class WishListInfo implements Serializable {
		public String userId;
		public String name;
		public String background;
		public String newCreateHopeNum;
		public String homeNum;
	}

	@Override
	public String toString() {
		return "";
	}

}
