/*
 * Wraps push settings with pushStatus, soundStatus, shockStatus and showDetail, each kept as a raw
 * string, and no toString override.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;

/**
 * Serializable together with SettingPushInfo, so a filled data field serializes too.
 */
public class SettingPushInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public SettingPushInfo data;

	public static class SettingPushInfo implements Serializable {
		public String pushStatus;
		public String soundStatus;
		public String shockStatus;
		public String showDetail;
	}

}
