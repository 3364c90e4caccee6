package com.sellerex.reader.library;

import android.os.Bundle;
import android.util.Log;

import com.sellerex.reader.share.weibo.AccessTokenKeeper;

/**
 * Weibo auth listener. Only the Bundle callback stores anything; the other two only log.
 */
class DetailWeiboAuthListener implements com.sina.weibo.sdk.a.c
{
    final BookDetailActivity activity;

    DetailWeiboAuthListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void a() {
        Log.d("xiaoming", "weibo author cancel");
    }

    @Override
    public void a(Bundle values) {
        // 从 Bundle 中解析 Token
        com.sina.weibo.sdk.a.b_2 accessToken = com.sina.weibo.sdk.a.b_2.a(values);

        // The token parsed from the bundle is saved with the application context, not the
        // activity.
        AccessTokenKeeper.save(activity.getApplicationContext(), accessToken);
        Log.d("xiaoming", "weibo token ok");
    }

    @Override
    public void a(com.sina.weibo.sdk.b.b_2 e) {
        Log.d("xiaoming", "weibo auth ex: " + e.getMessage());
    }
}
