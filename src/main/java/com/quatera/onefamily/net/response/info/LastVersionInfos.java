/*
 * Response model for the latest-version check, holding a version string and a download field under
 * data.
 */
package com.quatera.onefamily.net.response.info;

import com.quatera.onefamily.net.response.ExtendBasedModel;

public class LastVersionInfos extends ExtendBasedModel.ApiResult {

	public LastVersionInfo data;

	//系统版本返回参数
	public static class LastVersionInfo {
		public String version;
		public String download;
	}

	@Override
	public String toString() {
		return null;
	}
}
