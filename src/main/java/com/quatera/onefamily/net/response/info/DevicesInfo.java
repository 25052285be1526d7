/*
 * Response model for one device group: its id, its name and its list of devices. Each DeviceInfo
 * is also mapped by LiteOrm to a table named DeviceInfo. That table is keyed on device_token,
 * whose value the app assigns rather than the database generating it.
 */
package com.quatera.onefamily.net.response.info;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class DevicesInfo extends ExtendBasedModel.ApiResult implements Serializable {

	/**
	 * Reusing a UID that other response classes also use does no harm, because Java serialization
	 * checks it per class.
	 */
	private static final long serialVersionUID = -4448126943662313622L;

	public DeviceGroupInfos data;

	//设备组列表
	public static class DeviceGroupInfos implements Serializable {
		//设备组ID
		public String groupID;
		//设备组名称
		public String groupName;
		//设备列表
		public ArrayList<DeviceInfo> groupDeviceList;
	}
	//设备列表
	@Table("DeviceInfo")
	public static class DeviceInfo implements Serializable{
		private static final long serialVersionUID = 1155458262889232172L;

		//设备ID
		public String id;
		//设备名称
		public String name;
		//设备token
		@PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
		public String device_token;
		//背景图
		public String background;
		//背景图(小图)
		public String background_small;
		public String groupID;
		public String groupName;
		public String isAdminDevice;
		//是否在线
		public String online;
	}

	@Override
	public String toString() {

		StringBuffer sb = new StringBuffer();

		// Writes one line per device: id, name and token separated by dashes, then background,
		// small background and online flag run together with no separator. An empty list gives an
		// empty string. A null data or list throws NullPointerException.
		for (DeviceInfo device : data.groupDeviceList) {
			sb.append(device.id+"-------").append(device.name+"-------").append(device.device_token+"-----------").append(device.background).append(device.background_small).append(device.online).append("\n");
		}

		return sb.toString();
	}
}
