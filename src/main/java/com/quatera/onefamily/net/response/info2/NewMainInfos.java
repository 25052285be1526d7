/*
 * Assembles group data under ApiResult: the group name, a date entry with background and font
 * color, an almanac entry, lists of public posts and album photos, and a notice.
 * NewMainSendUserInfo is shared by the notice and the album entries, and every nested type is
 * Serializable.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable together with its nested types, so a filled data field serializes too.
 */
public class NewMainInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;

	public NewMainInfo data;

	public static class NewMainInfo implements Serializable {
		public String groupName;
		/**
		 * Both this field and the string inside NewMainDateInfo are named date, so the text is
		 * reached as data.date.date.
		 */
		public NewMainDateInfo date;
		public NewMainAlmanacInfo almanac;
		public ArrayList<NewMainPublicInfo> publicInfo;
		public NewMainNoticeInfo notice;
		public ArrayList<NewMainAlbumListInfo> groupAlbumList; 
	}
	
	public static class NewMainDateInfo implements Serializable {
		public String date;
		public String background;
		public String fontColor;
	}
	
	public static class NewMainAlmanacInfo implements Serializable {
		public String almanac;
		public String ji;
		public String yi;
	}
	
	public static class NewMainPublicInfo implements Serializable {
		public String content;
		public String header;
		public String conver;
		public String linkUrl;
		public String location;
		public String publicMessageId;
	}
	
	public static class NewMainNoticeInfo implements Serializable {
		public String content;
		public String time;
		public NewMainSendUserInfo sendUserInfo;
	}
	
	public static class NewMainSendUserInfo implements Serializable {
		public String userId;
		public String name;
		public String background;
	}
	
	/**
	 * Album entries here carry only the full photoUrl, without the small URL that GalleryItemInfo
	 * has.
	 */
	public static class NewMainAlbumListInfo implements Serializable {
		public NewMainSendUserInfo sendUserInfo;
		public String photoId;
		public String time;
		public String photoUrl;
	}

	@Override
	public String toString() {
		return null;
	}

}
