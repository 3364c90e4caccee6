// Stand-in for xUtils' request callback (not served here): receives a download's start,
// progress, success, failure and cancel on the main thread.
package com.lidroid.xutils.c.a;

public abstract class d {
	/** Progress: bytes received so far of total (-1 when the length is unknown). */
	public void a(long total, long current, boolean isUploading) {
	}

	/** Failure. */
	public abstract void a(com.lidroid.xutils.b.c error, String msg);

	/** Success. */
	public abstract void a(com.lidroid.xutils.c.i responseInfo);

	/** Start. */
	public void b() {
	}

	/** Cancel. */
	public void c() {
	}
}
