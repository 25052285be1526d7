/*
 * Response model for the share-message list. Data carries the messages, the background of the last
 * commenting device and a set of unread counters. Each message names its sending device, an
 * optional location and a comment list, plus comment and like counts and a small resource variant.
 * The nested types mirror those in DevicesSharedInfo but are separate classes, so an instance of
 * one cannot be assigned to the other.
 */
package com.quatera.onefamily.net.response.info;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class DevicesSharedMessageInfo extends ExtendBasedModel.ApiResult implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public ShareMessageInfosData data;

	//分享消息信息接口
	public static class ShareMessageInfosData implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<DeviceSharedInfo> shareMessageList;
		public String lastCommentDeviceBackground;
		//消息轮询提示粒子效果接口
		public ShareMessageUnReadMessage unReadMessage;
	}

	//消息轮询提示粒子效果参数
	public class ShareMessageUnReadMessage implements Serializable {
		private static final long serialVersionUID = 4162486058348353140L;
		//未读消息数
		public String share_message_num;
		//未读位置轨迹数
		public String location_num;
		//未读签到信息数
		public String tags_num;
		//未读评论数
		public String comment_num;
	}

	public static class DeviceInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		//设备id
		public String id;
		//设备名称
		public String name;
		//设备背景图
		public String background;
		//缩略图地址
		public String background_small;
	}
	//分享消息信息
	public static class DeviceSharedInfo implements Serializable {
		private static final long serialVersionUID = -7763875636145571471L;

		public String id;
		//留言信息
		public String message;
		public DevicesLocationInfo location;
		//消息类型
		public String type;
		//资源类型
		public String resource;
		/**
		 * Smaller variant of resource, matching the background and background_small pair on
		 * devices.
		 */
		public String resource_small;
		//时间
		public String time;
		//被留言方设备名
		public String revice_device_name;
		//发送方
		public DeviceInfo sendDeviceInfo;
		public ArrayList<DeviceSharedCommentInfo> comment;

		//评论数量
		public String commentNum;
		//点赞数量
		public String commentEmbraceNum;
	}

	public static class DeviceSharedCommentInfo implements Serializable {
		private static final long serialVersionUID = -3310612391495549889L;

		//评论内容
		public String content;
		//评论设备
		public DeviceSharedCommentDeviceInfo device;
		//评论时间
		public String commentTime;
	}

	public static class DeviceSharedCommentDeviceInfo implements Serializable {
		private static final long serialVersionUID = -2681054736202631304L;

		public String id;
		//设备名
		public String name;
		//设备token
		public String device_token;
		//设备背景图
		public String background;
		public String background_small;
		//0离线 1在线,2休眠
		public String status;
		//设备最后活跃时间
		public String last_online_time;
	}

	//经纬度
	public static class DevicesLocationInfo implements Serializable {
		private static final long serialVersionUID = -8508039211784504012L;

		//经度
		public String lng;
		//纬度
		public String lat;
	}

	@Override
	public String toString() {

		StringBuffer sb = new StringBuffer();

		// Uses the same layout as DevicesSharedInfo.toString, but with the sender's device name
		// appended right after the time.
		for (DeviceSharedInfo dm : data.shareMessageList) {
			sb.append(dm.id+"-------").append(dm.message+"-----------").append(dm.type+"---------").append(dm.time);
			sb.append(dm.sendDeviceInfo.name);
			// Every message needs a non-null sendDeviceInfo and comment list, and each comment
			// needs a non-null device. An empty comment list adds nothing after the header.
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
