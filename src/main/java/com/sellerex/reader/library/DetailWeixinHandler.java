/*
 * Handles WeChat requests and responses for the detail activity. Requests of type 3 only write a
 * debug log, and all other request types are ignored. A response's error code is mapped to a
 * string resource and shown in a long toast.
 */
package com.sellerex.reader.library;

import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.sellerex.yiwenbook.R;

class DetailWeixinHandler implements IWXAPIEventHandler {

    final BookDetailActivity activity;

    DetailWeixinHandler(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            // message request coming from WeChat
            case 3:
            {
                Log.d("xiaoming", "on wenxi ");
            }
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every branch below sets result, so the 0 never reaches the toast. Codes other than
        // success, cancel and denied all show the unknown-error text.
        int result = 0;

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

        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
    }
}
