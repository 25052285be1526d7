/*
 * Models a list of gallery photos, each with its id, time, full and small image URLs and the
 * sending user's id, name and background. The outer class and both nested types are Serializable.
 */
package com.quatera.onefamily.net.response.info2;

import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GalleryItemInfos extends ExtendBasedModel.ApiResult implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored instances readable while the class shape stays
	 * compatible, instead of relying on a computed default.
	 */
	private static final long serialVersionUID = -4448126943662313622L;

	public ArrayList<GalleryItemInfo> data;

	public static class GalleryItemInfo implements Serializable {
		public GallerySendUserInfo sendUserInfo;
		public String photoId;
		public String time;
		public String photoUrl;
		public String photoSmallUrl;
	}

	public static class GallerySendUserInfo implements Serializable {
		public String userId;
		public String name;
		public String background;
	}

	@Override
	public String toString() {
		return "";
	}

}
