/*
 * Carries an ApiResult whose data holds one user's status and hadSendOrderRequest value, both kept
 * as raw strings.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

public class AdminUserStatusInfos extends ExtendBasedModel.ApiResult {

	public AdminUserStatusInfo data;

	public static class AdminUserStatusInfo {
		public String status;
		public String hadSendOrderRequest;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
