package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;

/**
 * Holds session tokens, so anything that prints this object exposes them.
 */
public class UserInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;
	public UserInfo data;

	public static class UserInfo {
		public String accessToken;
		public String refreshToken;
		public String expireTime;
		public String userId;
		public String lastGroupId;
		public String isNewCreate;
	}

	@Override
	public String toString() {
		// Writes the refresh token twice and the access token once, and throws
		// NullPointerException when data is null.
		StringBuffer arrStr = new StringBuffer();
		arrStr.append(data.userId + "-------" + data.accessToken + "-------"
				+ data.refreshToken + "-----------" + data.refreshToken);
		return arrStr.toString();
	}
}
