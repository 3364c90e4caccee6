// Stand-in for the Weibo SDK's auth listener (not served here): cancel, complete, error.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
	void onCancel();

	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);
}
