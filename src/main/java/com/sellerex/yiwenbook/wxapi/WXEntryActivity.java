/*
 * Receives WeChat SDK callbacks. On creation, and again on each new intent, it hands the intent to
 * an IWXAPI built with the app id, and the SDK then calls back onReq or onResp. A response's error
 * code is mapped to a string resource, shown as a toast, and the activity then finishes; requests
 * are only logged, and only for one type.
 */
package com.sellerex.yiwenbook.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.yiwenbook.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Application id passed to WXAPIFactory; it must match the id the SDK expects, or the
	 * callbacks will not be routed here.
	 */
	private static final String WEIXIN_APP_KEY = "YOUR_WEIXIN_APP_ID";

	private IWXAPI weixinApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		weixinApi = WXAPIFactory.createWXAPI(this, WEIXIN_APP_KEY);
		weixinApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the intent being handled, in
		// case the activity is reused.
		setIntent(intent);
		weixinApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
			case 3:
				Log.d("WXEntry","on wenxi ");
				break;
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		int result;

		// Success, cancel and denied each get their own message, and every other code falls to the
		// unknown message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.weixin_errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.weixin_errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.weixin_errcode_deny;
			break;
		default:
			result = R.string.weixin_errcode_unknown;
			break;
		}

		AppUtils.showToast(this, result);
		// The activity finishes right after the toast, so nothing stays on screen once a response
		// is handled.
		finish();
	}
}
