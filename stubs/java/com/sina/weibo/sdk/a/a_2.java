// Stand-in for the Weibo SDK's auth info (not served here): the app's key, redirect URL and scope.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class a_2 {
	public a_2(Context context, String appKey, String redirectUrl, String scope) {
	}
}
