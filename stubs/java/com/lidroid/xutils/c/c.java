// Stand-in for xUtils' download handler (not served here): fetches a URL into a file on a
// background thread and reports each event to its callback on the main thread.
package com.lidroid.xutils.c;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.c.a.d;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c implements Runnable {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final String url;
	private final File target;
	private final boolean autoResume;
	private final d callback;
	private volatile f state = f.WAITING;
	private volatile boolean cancelled;
	private volatile HttpURLConnection connection;

	public c(String url, String target, boolean autoResume, d callback) {
		this.url = url;
		this.target = new File(target);
		this.autoResume = autoResume;
		this.callback = callback;
	}

	public f a() {
		return state;
	}

	/** Cancels the download; a running transfer stops at its next read. */
	public void b() {
		cancelled = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	public boolean e() {
		return cancelled;
	}

	@Override
	public void run() {
		if (cancelled) {
			finishCancelled();
			return;
		}
		state = f.STARTED;
		post(new Runnable() {
			public void run() {
				callback.b();
			}
		});
		try {
			long done = autoResume && target.exists() ? target.length() : 0;
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			connection = conn;
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP " + code + " for " + url);
			}
			if (code == HttpURLConnection.HTTP_OK) {
				done = 0;
			}
			long length = conn.getContentLength();
			final long total = length < 0 ? -1 : done + length;
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target, done > 0);
			try {
				state = f.LOADING;
				byte[] buffer = new byte[8192];
				long lastReport = 0;
				int n;
				while (!cancelled && (n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					done += n;
					long now = System.currentTimeMillis();
					if (now - lastReport >= 200) {
						lastReport = now;
						progress(total, done);
					}
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
			if (cancelled) {
				finishCancelled();
				return;
			}
			progress(total, done);
			state = f.SUCCESS;
			post(new Runnable() {
				public void run() {
					callback.a(new i());
				}
			});
		} catch (final IOException | RuntimeException ex) {
			if (cancelled) {
				finishCancelled();
				return;
			}
			state = f.FAILURE;
			post(new Runnable() {
				public void run() {
					callback.a(new com.lidroid.xutils.b.c(ex.getMessage()), ex.getMessage());
				}
			});
		}
	}

	private void progress(final long total, final long current) {
		post(new Runnable() {
			public void run() {
				callback.a(total, current, false);
			}
		});
	}

	private void finishCancelled() {
		state = f.CANCELLED;
		post(new Runnable() {
			public void run() {
				callback.c();
			}
		});
	}

	private void post(Runnable event) {
		if (callback != null) {
			mainHandler.post(event);
		}
	}
}
