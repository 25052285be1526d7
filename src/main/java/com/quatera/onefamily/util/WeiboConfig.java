/*
 * Declares interface constants, including SCOPE, a comma-joined list of three permission names.
 */
package com.quatera.onefamily.util;

public interface WeiboConfig {

	public final static String  unusedWeiboValueA="",
								unusedWeiboValueB="";

	public final static String SCOPE =
		"email,"
		+ "statuses_to_me_read,"
		+ "follow_app_official_microblog";

}
