// Stand-in for xUtils' HTTP utility (not served here): starts downloads on a shared pool of
// background threads.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
	private static final ThreadPoolExecutor pool = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 30,
			TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "download");
					t.setDaemon(true);
					return t;
				}
			});

	static {
		pool.allowCoreThreadTimeOut(true);
	}

	/** Sets how many downloads run at once. */
	public HttpUtils configRequestThreadPoolSize(int threads) {
		pool.setCorePoolSize(threads);
		return this;
	}

	/** Downloads url into the file target; autoRename is accepted but not applied. */
	public HttpHandler download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack callback) {
		HttpHandler handler = new HttpHandler(url, target, autoResume, callback);
		pool.execute(handler);
		return handler;
	}
}
