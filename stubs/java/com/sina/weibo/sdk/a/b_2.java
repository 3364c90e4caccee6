// Stand-in for the Weibo SDK's OAuth2 access token (not served here): a(Bundle) reads it from
// the "access_token" value of an auth result, b() gives it back.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public class b_2 {
	private final String token;

	private b_2(String token) {
		this.token = token;
	}

	public static b_2 a(Bundle values) {
		return new b_2(values.getString("access_token"));
	}

	public String b() {
		return token;
	}
}
