// Stand-in for the Weibo SDK's OAuth2 access token (not served here): parseAccessToken(Bundle) reads
// it from the "access_token" value of an auth result, getToken() gives it back.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
	private final String token;

	private Oauth2AccessToken(String token) {
		this.token = token;
	}

	/**
	 * Drops the uid and expiry the SDK's token keeps.
	 */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		return new Oauth2AccessToken(values.getString("access_token"));
	}

	public String getToken() {
		return token;
	}
}
