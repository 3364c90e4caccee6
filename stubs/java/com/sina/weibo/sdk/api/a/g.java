// Stand-in for the Weibo SDK's share API (not served here): there is no Weibo app, so requests go
// to nobody. A response reaches the app only in an intent whose extras carry "weibo_resp_code"
// (int) and "weibo_resp_msg" (String).
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.a_2;

public class g {
	g() {
	}

	/** Registers the app: there is no Weibo app to register with. */
	public void a() {
	}

	/** Whether the Weibo app is installed: never here. */
	public boolean b() {
		return false;
	}

	/** Whether the Weibo app supports the share API: never here. */
	public boolean c() {
		return false;
	}

	/** Hands a response carried by the intent to the handler; false when it carries none. */
	public boolean a(Intent intent, f handler) {
		if (intent == null || !intent.hasExtra("weibo_resp_code")) {
			return false;
		}
		c response = new c();
		response.b = intent.getIntExtra("weibo_resp_code", 0);
		response.c = intent.getStringExtra("weibo_resp_msg");
		handler.a(response);
		return true;
	}

	/** Sends a share request: nobody receives it, so it is not sent. */
	public boolean a(Activity activity, j request, a_2 authInfo, String token, com.sina.weibo.sdk.a.c listener) {
		return false;
	}
}
