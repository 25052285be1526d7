/*
 * Lists the members of a group, each with id, name, background and string flags for creator,
 * admin, online state, login device type and device binding.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupMemberUserInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;
	public ArrayList<GroupMemberUserInfo> data;

	public static class GroupMemberUserInfo implements Serializable {
		/**
		 * Member entries carry their own serialVersionUID, versioned apart from the outer class's.
		 */
		private static final long serialVersionUID = 6693117821032977505L;
		public String userId;
		public String name;
		public String background;
		public String isCreateUser;
		public String isAdmin;
		public String isOnline;
		public String loginDeviceType;
		public String hadBinDevice;
	}

	@Override
	public String toString() {
		return "";
	}

}
