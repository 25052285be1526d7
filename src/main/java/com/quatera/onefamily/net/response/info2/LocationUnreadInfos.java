package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is Serializable but its nested types are not, so serializing a filled data field
 * fails.
 */
public class LocationUnreadInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public List<LocationUnreadInfo> data;

	/**
	 * Groups the unread messages under the user they belong to.
	 */
	public static class LocationUnreadInfo {
		public LocationUnreadUserInfo userInfo;
		public List<LocationUnreadMessageList> messageList;
	}

	public static class LocationUnreadMessageList {
		public String id;
		public String time;
		public String address;
	}

	public static class LocationUnreadUserInfo {
		public String userId;
		public String name;
		public String background;
	}
}
