// Stand-in for xUtils' database exception (not served here): wraps a failed SQLite or
// reflection step of the database stand-in.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	public DbException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
