/*
 * One timed reminder entry, used in TimerRemindInfo's tagList and as TimerRemindAlertInfo's data.
 * It borrows TimerRemindInfo's nested completion and device types.
 */
package com.quatera.onefamily.net.response.info;

import java.io.Serializable;
import java.util.ArrayList;

public class TimerRemindInfoOfData implements Serializable {

	private static final long serialVersionUID = -3776150047805154115L;

	public String id;
	//提醒内容
	public String content;
	//完成列表
	public ArrayList<TimerRemindInfo.TimerRemindInfoOfComplete> complete;
	//开始时间
	public String start_time;
	//结束时间
	public String end_time;
	/**
	 * Kept separate from type, which holds the process or finish state.
	 */
	public String status;
	//缓存header
	public String header;
	//提醒类型：开始提醒，结束提醒，同一起提醒
	public String alert_type;
	//process（执行中），finish（已完成）
	public String type;
	//是否已读
	public String is_read;
	//发送方设备信息
	public TimerRemindInfo.TimerRemindInfoOfDevice sendDeviceInfo;
}
