// Stand-in for xUtils' log helper (not served here): writes through android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	public static void e(String msg, Throwable tr) {
		// Fixed tag; xUtils derives the tag from the caller.
		Log.e("xUtils", msg, tr);
	}
}
