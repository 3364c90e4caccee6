// Stand-in for the WeChat SDK's API factory (not served here): there is no WeChat app, so nothing
// registers and requests go to nobody. A response reaches the app only in an intent whose extras
// carry "wx_resp_errcode" (int), "wx_resp_errstr" and "wx_resp_transaction" (String).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	/**
	 * The context and checkSignature are ignored here, unlike the SDK, which can check the WeChat
	 * app's signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return false;
			}

			public boolean sendReq(BaseReq req) {
				return false;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("wx_resp_errcode")) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("wx_resp_errcode", 0);
				resp.errStr = intent.getStringExtra("wx_resp_errstr");
				resp.transaction = intent.getStringExtra("wx_resp_transaction");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
