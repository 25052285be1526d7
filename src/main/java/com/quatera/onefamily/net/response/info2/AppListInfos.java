package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.util.List;

/**
 * Holds a list of package name and version code pairs under ApiResult, with a toString that prints
 * one line per entry.
 */
public class AppListInfos extends ExtendBasedModel.ApiResult {

	public List<AppListInfo> data;

	public static class AppListInfo {
		public String packageName;
		public String versionCode;
	}

	@Override
	public String toString() {
		StringBuffer arrStr = new StringBuffer();
		// Two entries a/1 and b/2 give "a-------1-------\n" then "b-------2-------\n"; an empty
		// list gives "", and a null data throws NullPointerException.
		for (int i = 0; i < data.size(); i++) {
			arrStr.append(data.get(i).packageName + "-------"
					+ data.get(i).versionCode + "-------" + "\n");
		}
		return arrStr.toString();
	}
}
