/*
 * Describes locations for a set of users: each UserLocations pairs a LocationUserInfo, a
 * LocationSafeConfig and a UserLocation. LocationGroupListInfo bundles that list with an
 * UnreadSafeInfo holding one user and a count.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.List;

public class LocationGroupListInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public LocationGroupListInfo data;

	public static class LocationGroupListInfo implements Serializable {
		public List<UserLocations> userLocation;
		public UnreadSafeInfo unreadSafeInfo;
	}

	public static class UserLocations implements Serializable {
		public LocationUserInfo userInfo;
		public LocationSafeConfig safeConfig;
		public UserLocation location;
	}

	public static class LocationUserInfo implements Serializable {
		public String userId;
		public String isAdmin;
		public String name;
		public String background;
	}

	public static class LocationSafeConfig implements Serializable {
		/**
		 * Coordinates and radius arrive as strings, so callers must parse them before any numeric
		 * use.
		 */
		public String lat;
		public String lng;
		public String radius;
	}

	public static class UserLocation implements Serializable {
		public String time;
		public String lat;
		public String lng;
	}

	public static class UnreadSafeInfo implements Serializable {
		/**
		 * Reuses LocationUserInfo, so a change to that class alters both this type and
		 * UserLocations.
		 */
		public LocationUserInfo userInfo;
		public String num;
	}
}
