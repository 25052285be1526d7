/*
 * Response model for call interception. Under data it carries a batch number plus a black list and
 * a white list of phone numbers, beside the inherited result code.
 */
package com.quatera.onefamily.net.response.info;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CallInterceptInfo extends ExtendBasedModel.ApiResult implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public CallInfo data;

	//电话号码
	public static class CallInfo implements Serializable {
		//批次号
		public String order_num;
		//黑名单
		public ArrayList<String> phone_black_list;
		//白名单
		public ArrayList<String> phone_white_list;
	}

	@Override
	public String toString() {

		StringBuffer sb = new StringBuffer();

		// Only the black list is printed, each number followed by dashes; two numbers give
		// "a-------b-------". A null data or list throws NullPointerException.
		for (String call : data.phone_black_list) {
			sb.append(call+"-------");
		}

		return sb.toString();
	}
}
