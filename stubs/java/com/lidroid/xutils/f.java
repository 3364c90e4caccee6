// Stand-in for xUtils' HTTP utility (not served here): starts downloads on a shared pool of
// background threads.
package com.lidroid.xutils;

import com.lidroid.xutils.c.a.d;
import com.lidroid.xutils.c.c;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class f {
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
	public f a(int threads) {
		pool.setCorePoolSize(threads);
		return this;
	}

	/** Downloads url into the file target; autoRename is accepted but not applied. */
	public c a(String url, String target, boolean autoResume, boolean autoRename, d callback) {
		c handler = new c(url, target, autoResume, callback);
		pool.execute(handler);
		return handler;
	}
}
