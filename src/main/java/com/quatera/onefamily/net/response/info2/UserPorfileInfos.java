/*
 * Holds one user's profile: id, name, background and online flag, all strings, with toString
 * inherited from ApiResult.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

public class UserPorfileInfos extends ExtendBasedModel.ApiResult {

	public UserPorfileInfo data;

	public static class UserPorfileInfo {
		public String userId;
		public String name;
		public String background;
		public String isOnline;
	}
}
