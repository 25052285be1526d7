/*
 * Holds unread location messages grouped by user: each LocationUnreadInfo pairs one user's id,
 * name and background with a list of messages carrying id, time and address.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and its nested types are Serializable, so a filled data field serializes too.
 */
public class LocationUnreadInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public List<LocationUnreadInfo> data;

	public static class LocationUnreadInfo implements Serializable {
		public LocationUnreadUserInfo userInfo;
		public List<LocationUnreadMessageList> messageList;
	}

	/**
	 * Each instance is one message; the list itself is the messageList field that holds these.
	 */
	public static class LocationUnreadMessageList implements Serializable {
		public String id;
		public String time;
		public String address;
	}

	public static class LocationUnreadUserInfo implements Serializable {
		public String userId;
		public String name;
		public String background;
	}
}
