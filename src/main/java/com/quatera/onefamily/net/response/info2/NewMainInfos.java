package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Marked Serializable, yet NewMainInfo is not, so serializing a filled data field fails.
 */
public class NewMainInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public NewMainInfo data;

	/**
	 * Aggregates everything the main page shows in one response.
	 */
	public static class NewMainInfo {
		public String groupName;
		public NewMainDateInfo date;
		public NewMainAlmanacInfo almanac;
		public ArrayList<NewMainPublicInfo> publicInfo;
		public NewMainNoticeInfo notice;
		public ArrayList<NewMainAlbumListInfo> groupAlbumList; 
	}
	
	public static class NewMainDateInfo {
		public String date;
		public String background;
		public String fontColor;
	}
	
	public static class NewMainAlmanacInfo{
		public String almanac;
		public String ji;
		public String yi;
	}
	
	public static class NewMainPublicInfo{
		public String content;
		public String header;
		public String conver;
		public String linkUrl;
		public String location;
		public String publicMessageId;
	}
	
	public static class NewMainNoticeInfo{
		public String content;
		public String time;
		public NewMainSendUserInfo sendUserInfo;
	}
	
	public static class NewMainSendUserInfo {
		public String userId;
		public String name;
		public String background;
	}
	
	public static class NewMainAlbumListInfo {
		public NewMainSendUserInfo sendUserInfo;
		public String photoId;
		public String time;
		public String photoUrl;
	}

	@Override
	public String toString() {
		// Returns null, so string concatenation prints "null" and calling methods on the result
		// throws.
		return null;
	}

}
