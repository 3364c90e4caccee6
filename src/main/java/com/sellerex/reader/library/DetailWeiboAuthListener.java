/*
 * Receives the result of a Weibo authorization started from the detail activity. On completion it
 * parses an access token from the returned bundle and stores it with AccessTokenKeeper, using the
 * application context. Cancel and error only write a debug log, so nothing is stored in those
 * cases.
 */
package com.sellerex.reader.library;

import android.os.Bundle;
import android.util.Log;

import com.sellerex.reader.share.weibo.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class DetailWeiboAuthListener implements WeiboAuthListener
{
    final BookDetailActivity activity;

    DetailWeiboAuthListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onCancel() {
        Log.d("xiaoming", "weibo author cancel");
    }

    @Override
    public void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);

        AccessTokenKeeper.save(activity.getApplicationContext(), accessToken);
        Log.d("xiaoming", "weibo token ok");
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Log.d("xiaoming", "weibo auth ex: " + e.getMessage());
    }
}
