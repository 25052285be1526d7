/*
 * Response model for share messages. Data holds a device list and the share messages. Each message
 * has an optional location and a comment list, and each comment names the device that made it.
 * Every nested type implements Serializable, so the whole object graph serializes with the
 * response.
 */
package com.quatera.onefamily.net.response.info;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class DevicesSharedInfo extends ExtendBasedModel.ApiResult implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public DeviceSharedInfos data;

	//分享消息信息接口
	public static class DeviceSharedInfos implements Serializable {
		//设备信息
		public ArrayList<DeviceInfo> deviceList;
		/**
		 * The list that toString walks; deviceList is not printed.
		 */
		public ArrayList<DeviceSharedInfo> shareMessage;
	}
	public static class DeviceInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		public String name;
		public String device_token;
		public String background;
		public String background_small;
		public String online;
	}
	//分享消息信息
	public static class DeviceSharedInfo implements Serializable {
		private static final long serialVersionUID = -7763875636145571471L;

		public String id;
		public String message;
		public DevicesLocationInfo location;
		//消息类型
		public String type;
		//资源类型
		public String resource;
		public String time;
		public String revice_device_name;
		public ArrayList<DeviceSharedCommentInfo> comment;
	}

	/**
	 * Serializable like the outer classes, so a DevicesSharedInfo whose message comments are filled
	 * in serializes too.
	 */
	public static class DeviceSharedCommentInfo implements Serializable {
		public String content;
		public DeviceSharedCommentDeviceInfo device;
		public String commentTime;
	}

	/**
	 * Serializable too, for the same reason as the comment class above.
	 */
	public static class DeviceSharedCommentDeviceInfo implements Serializable {
		public String id;
		public String name;
		public String device_token;
		public String background;
		public String background_small;
		/**
		 * Kept as a raw string.
		 */
		public String status;
		public String last_online_time;
	}

	public static class DevicesLocationInfo implements Serializable {

		private static final long serialVersionUID = -8508039211784504012L;

		/**
		 * Coordinates are strings, so callers must parse them to use them as numbers.
		 */
		public String lng;
		public String lat;
	}

	@Override
	public String toString() {

		StringBuffer sb = new StringBuffer();

		// For each message this appends id, message and type, each followed by dashes, then time.
		// There is no separator before the next message, so two messages without comments run
		// together on one line.
		for (DeviceSharedInfo dm : data.shareMessage) {
			sb.append(dm.id+"-------").append(dm.message+"-----------").append(dm.type+"---------").append(dm.time);
			// The size check only skips an empty list. comment itself, and each comment's device,
			// must be non-null. One message with two comments adds four newline-terminated lines
			// after its header.
			if (dm.comment.size() > 0) {
				for (int i = 0; i < dm.comment.size(); i++) {
					sb.append(dm.comment.get(i).content+"\n");
					sb.append(dm.comment.get(i).device.name+"-------").append(dm.comment.get(i).device.device_token+"-----------").append(dm.comment.get(i).device.background+"\n");
				}
			}
		}

		return sb.toString();
	}
}
