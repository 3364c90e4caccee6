// Stand-in for the Weibo SDK's auth info (not served here): the app's key, redirect URL and scope.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
	/**
	 * Keeps none of its arguments.
	 */
	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
	}
}
