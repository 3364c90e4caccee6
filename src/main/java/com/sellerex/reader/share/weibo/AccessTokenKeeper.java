/*
 * Saves only the token string of a Weibo OAuth2 token, under one key in a private preferences
 * file. To read it back, the string is turned into a token object through the SDK's Bundle parser.
 */
package com.sellerex.reader.share.weibo;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo OAuth2 token in SharedPreferences: save writes it, readAccessToken gives it back
 * or null when none was saved.
 */
public class AccessTokenKeeper {
	private static final String PREFS_NAME = "weibo_token";
	private static final String KEY_ACCESS_TOKEN = "access_token";

	public static void save(Context context, Oauth2AccessToken token) {
		// commit writes synchronously on the calling thread, and token must not be null because
		// getToken is called on it.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_ACCESS_TOKEN, token.getToken()).commit();
	}

	public static Oauth2AccessToken readAccessToken(Context context) {
		String token = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).getString(KEY_ACCESS_TOKEN, null);
		if (token == null) {
			return null;
		}
		// The Bundle holds only the saved string, so the rebuilt token carries nothing beyond what
		// was stored.
		Bundle values = new Bundle();
		values.putString(KEY_ACCESS_TOKEN, token);
		return Oauth2AccessToken.parseAccessToken(values);
	}
}
