package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;

/**
 * Holds session tokens; toString leaves them out, so printing this object does not expose them.
 */
public class UserInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;
	public UserInfo data;

	public static class UserInfo implements Serializable {
		public String accessToken;
		public String refreshToken;
		public String expireTime;
		public String userId;
		public String lastGroupId;
		public String isNewCreate;
	}

	@Override
	public String toString() {
		// Writes every field but the two tokens, and throws NullPointerException when data is null.
		StringBuffer arrStr = new StringBuffer();
		arrStr.append(data.userId + "-------" + data.expireTime + "-------"
				+ data.lastGroupId + "-----------" + data.isNewCreate);
		return arrStr.toString();
	}
}
