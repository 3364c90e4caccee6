// Stand-in for xUtils' request callback (not served here): receives a download's start,
// progress, success, failure and cancel on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Not generic here, unlike xUtils' RequestCallBack<T>.
 */
public abstract class RequestCallBack {
	/** Progress: bytes received so far of total (-1 when the length is unknown). */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	/** Failure. */
	public abstract void onFailure(HttpException error, String msg);

	/** Success. */
	public abstract void onSuccess(ResponseInfo responseInfo);

	/** Start. */
	public void onStart() {
	}

	/** Cancel. */
	public void onCancelled() {
	}
}
