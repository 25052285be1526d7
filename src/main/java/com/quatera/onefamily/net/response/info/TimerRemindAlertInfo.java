/*
 * Response model for a single timed reminder alert. Its data is one TimerRemindInfoOfData, the
 * same entry type that TimerRemindInfo lists in tagList.
 */
package com.quatera.onefamily.net.response.info;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;

public class TimerRemindAlertInfo extends ExtendBasedModel.ApiResult implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public TimerRemindInfoOfData data;

	@Override
	public String toString() {

		// Nothing is appended, so this always returns an empty string.
		StringBuffer sb = new StringBuffer();

		return sb.toString();
	}
}
