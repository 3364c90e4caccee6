// Stand-in for xUtils' column converter interface (not served here): turns a field value into
// a column value and back.
package com.lidroid.xutils.db.a;

import android.database.Cursor;

import com.lidroid.xutils.db.b.a_2;

public interface e {
	a_2 a();

	Object a(Object fieldValue);

	Object b(Cursor cursor, int index);

	Object b(String value);
}
