// Stand-in for xUtils' column converter interface (not served here): turns a field value into
// a column value and back.
package com.lidroid.xutils.db.converter;

import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.ColumnDbType;

/**
 * Not generic here, unlike xUtils' ColumnConverter<T>.
 */
public interface ColumnConverter {
	ColumnDbType getColumnDbType();

	Object fieldValue2ColumnValue(Object fieldValue);

	Object getFieldValue(Cursor cursor, int index);

	Object getFieldValue(String value);
}
