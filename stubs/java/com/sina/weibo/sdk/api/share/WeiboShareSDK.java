// Stand-in for the Weibo SDK's share API factory (not served here).
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {
	/**
	 * Ignores context and appKey.
	 */
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI();
	}
}
