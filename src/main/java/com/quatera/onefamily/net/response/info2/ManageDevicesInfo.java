/*
 * Holds one managed device's id, name, style, IMEI and memory figures, all as strings; toString
 * only delegates to ApiResult.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

public class ManageDevicesInfo extends ExtendBasedModel.ApiResult {
	public ManageDeviceInfo data;

	public static class ManageDeviceInfo {
		public String deviceId;
		public String name;
		public String style;
		public String IMEI;
		public String useMemory;
		public String totalMemory;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
