/*
 * Writes the token's uid, token string and expiry time to the app's preferences file in one editor
 * commit, under three fixed keys.
 */
package com.quatera.onefamily.util;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in the app's preferences.
 */
public class WeiboTokenStore {

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		context.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit()
				.putString("weibo_uid", token.getUid())
				.putString("weibo_access_token", token.getToken())
				.putLong("weibo_expires_time", token.getExpiresTime()).commit();
	}
}
