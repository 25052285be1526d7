/*
 * Carries one group's id, name, type and hadPassword value under ApiResult and prints them through
 * toString.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;

/**
 * Serializable together with the nested GroupInfo, so a filled data field serializes too.
 */
public class GroupInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;
	public GroupInfo data;

	public static class GroupInfo implements Serializable {
		public String groupId;
		public String name;
		public String groupType;
		public String hadPassword;
	}

	@Override
	public String toString() {
		// Joins the four fields with seven dashes between the first three and eleven before
		// hadPassword; a null data throws NullPointerException.
		StringBuffer arrStr = new StringBuffer();
		arrStr.append(data.groupId + "-------" + data.name + "-------"
				+ data.groupType + "-----------" + data.hadPassword);
		return arrStr.toString();
	}
}
