// Stand-in for xUtils' column type enum (not served here): the SQLite type a column
// converter asks for.
package com.lidroid.xutils.db.sqlite;

public enum ColumnDbType {
	/**
	 * Only INTEGER; xUtils also has REAL, TEXT and BLOB.
	 */
	INTEGER
}
