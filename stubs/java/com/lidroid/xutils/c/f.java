// Stand-in for xUtils' download state enum (not served here): the state of a download handler,
// stored as its int code.
package com.lidroid.xutils.c;

public enum f {
	WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS;

	public static f a(int value) {
		return values()[value];
	}

	public int a() {
		return ordinal();
	}
}
