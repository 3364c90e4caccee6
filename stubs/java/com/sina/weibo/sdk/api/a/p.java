// Stand-in for the Weibo SDK's share API factory (not served here).
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public class p {
	public static g a(Context context, String appKey) {
		return new g();
	}
}
