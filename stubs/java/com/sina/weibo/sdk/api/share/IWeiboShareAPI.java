// Stand-in for the Weibo SDK's share API (not served here): there is no Weibo app, so requests go
// to nobody. A response reaches the app only in an intent whose extras carry "weibo_resp_code"
// (int) and "weibo_resp_msg" (String).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * A class with a package-private constructor, where the SDK's IWeiboShareAPI is an interface; get
 * one from WeiboShareSDK.createWeiboAPI.
 */
public class IWeiboShareAPI {
	IWeiboShareAPI() {
	}

	/** Registers the app: there is no Weibo app to register with. */
	public void registerApp() {
	}

	/** Whether the Weibo app is installed: never here. */
	public boolean isWeiboAppInstalled() {
		return false;
	}

	/** Whether the Weibo app supports the share API: never here. */
	public boolean isWeiboAppSupportAPI() {
		return false;
	}

	/** Hands a response carried by the intent to the handler; false when it carries none. */
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || !intent.hasExtra("weibo_resp_code")) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra("weibo_resp_code", 0);
		response.errMsg = intent.getStringExtra("weibo_resp_msg");
		handler.onResponse(response);
		return true;
	}

	/** Sends a share request: nobody receives it, so it is not sent. */
	public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener) {
		return false;
	}
}
