/*
 * Lists the groups of a user under ApiResult; each UserGroupListInfo is also a table entity for
 * the litesuits ORM.
 */
package com.quatera.onefamily.net.response.info2;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.quatera.onefamily.net.response.ExtendBasedModel;

import java.io.Serializable;
import java.util.List;

public class UserGroupListInfos extends ExtendBasedModel.ApiResult  implements Serializable {

	private static final long serialVersionUID = -4448126943662313622L;
	public List<UserGroupListInfo> data;

	@Table("UserGroupListInfo")
	public static class UserGroupListInfo implements Serializable {
		/**
		 * Auto-increment key assigned by the ORM when a row is inserted; a freshly built instance
		 * holds 0.
		 */
		@PrimaryKey(value = PrimaryKey.AssignType.AUTO_INCREMENT)
		public int userGroupId;
		public String groupName;
		public String groupId;
		public String hadUnreadMessage;
	}
}
