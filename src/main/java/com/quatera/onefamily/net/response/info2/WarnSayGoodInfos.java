/*
 * Stores words as rows of the WarnSayGoodInfos table, keyed by an auto-increment int.
 */
package com.quatera.onefamily.net.response.info2;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

@Table("WarnSayGoodInfos")
public class WarnSayGoodInfos {
	@PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
	public int inds;
	public String word;
}
