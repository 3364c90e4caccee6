// Stand-in for xUtils' download handler (not served here): fetches a URL into a file on a
// background thread and reports each event to its callback on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler implements Runnable {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final String url;
	private final File target;
	private final boolean autoResume;
	private final RequestCallBack callback;
	private volatile State state = State.WAITING;
	private volatile boolean cancelled;
	private volatile HttpURLConnection connection;

	public HttpHandler(String url, String target, boolean autoResume, RequestCallBack callback) {
		this.url = url;
		this.target = new File(target);
		this.autoResume = autoResume;
		this.callback = callback;
	}

	public State getState() {
		return state;
	}

	/** Cancels the download; a running transfer stops at its next read. */
	public void cancel() {
		cancelled = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void run() {
		if (cancelled) {
			finishCancelled();
			return;
		}
		state = State.STARTED;
		post(new Runnable() {
			public void run() {
				callback.onStart();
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
				state = State.LOADING;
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
			state = State.SUCCESS;
			post(new Runnable() {
				public void run() {
					// The callback gets an empty ResponseInfo, with no result file or status code
					// to read, unlike xUtils.
					callback.onSuccess(new ResponseInfo());
				}
			});
		} catch (final IOException | RuntimeException ex) {
			if (cancelled) {
				finishCancelled();
				return;
			}
			state = State.FAILURE;
			post(new Runnable() {
				public void run() {
					// The HTTP status reaches the callback only as message text; xUtils also gives
					// it as the exception code.
					callback.onFailure(new HttpException(ex.getMessage()), ex.getMessage());
				}
			});
		}
	}

	private void progress(final long total, final long current) {
		post(new Runnable() {
			public void run() {
				callback.onLoading(total, current, false);
			}
		});
	}

	private void finishCancelled() {
		state = State.CANCELLED;
		post(new Runnable() {
			public void run() {
				callback.onCancelled();
			}
		});
	}

	private void post(Runnable event) {
		if (callback != null) {
			mainHandler.post(event);
		}
	}

	/** The state of a download handler, stored as its int code. */
	public enum State {
		WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS;

		public static State valueOf(int value) {
			return values()[value];
		}

		public int value() {
			return ordinal();
		}
	}
}
