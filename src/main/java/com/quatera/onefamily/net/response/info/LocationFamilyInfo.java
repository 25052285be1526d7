/*
 * Response model listing the family's devices with their last known position. Its data is a plain
 * list rather than a wrapper object. Each entry carries an address, an update time and a
 * LocationInfo.
 */
package com.quatera.onefamily.net.response.info;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class LocationFamilyInfo extends ExtendBasedModel.ApiResult implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public ArrayList<DeviceFamilyInfo> data;

	//群组返回参数
	public static class DeviceFamilyInfo implements Serializable {
		//设备id
		public String id;
		//设备名
		public String name;
		//设备token
		public String device_token;
		//背景图
		public String background;
		//缩略图背景
		public String background_small;
		//更新时间
		public String time;
		//地址
		public String address;
		//位置经纬度
		public LocationInfo location;
	}

	public static class LocationInfo implements Serializable {
		/**
		 * A primitive long, unlike the string coordinates, so it reads 0 when never set.
		 */
		public long id;
		//经度
		public String lng;
		//纬度
		public String lat;
	}
	@Override
	public String toString() {
		return null;
	}
}
