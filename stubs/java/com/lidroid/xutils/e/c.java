// Stand-in for xUtils' log helper (not served here): writes through android.util.Log.
package com.lidroid.xutils.e;

import android.util.Log;

public class c {
	public static void a(String msg, Throwable tr) {
		Log.e("xUtils", msg, tr);
	}
}
