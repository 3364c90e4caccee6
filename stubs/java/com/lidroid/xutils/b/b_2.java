// Stand-in for xUtils' database exception (not served here): wraps a failed SQLite or
// reflection step of the database stand-in.
package com.lidroid.xutils.b;

public class b_2 extends Exception {
	public b_2(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
