/*
 * Holds a list of apps for a group, each entry giving id, name, icon, version and size as strings;
 * toString only delegates to ApiResult.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.util.List;

public class GroupAppListInfos extends ExtendBasedModel.ApiResult  {

	public List<GroupAppListInfo> data;

	public static class GroupAppListInfo  {
		public String id;
		public String name;
		public String icon;
		public String version;
		public String size;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
