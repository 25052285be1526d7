/*
 * Response model for device registration, returning the assigned device id under data.
 */
package com.quatera.onefamily.net.response.info;

import com.quatera.onefamily.net.response.ExtendBasedModel;

public class RegisterDevicesInfo extends ExtendBasedModel.ApiResult {

	public RegisterInfo data;

	//设备号
	public static class RegisterInfo {
		public String deviceId;
	}

	@Override
	public String toString() {
		// Wraps deviceId in dashes, giving "-------42-----------" for id 42; data must be
		// non-null.
		return "-------"+data.deviceId+"-----------";
	}
}
