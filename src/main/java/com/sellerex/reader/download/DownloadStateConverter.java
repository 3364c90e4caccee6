package com.sellerex.reader.download;

import android.database.Cursor;

import com.lidroid.xutils.c.f;

/**
 * Stores the download state in an INTEGER column. The untyped a and b overrides only delegate to
 * the typed methods.
 */
class DownloadStateConverter implements com.lidroid.xutils.db.a.e {
    final DownloadManager manager;

    DownloadStateConverter(DownloadManager manager) {
        this.manager = manager;
    }

    public f fromCursor(Cursor cursor, int index) {
        return f.a(cursor.getInt(index));
    }

    public f fromString(String stateString) {
        // A null string gives a null state instead of an exception.
        f state = stateString == null ? null : f.valueOf(stateString);
        return state;
    }

    @Override
    public com.lidroid.xutils.db.b.a_2 a() {
        return com.lidroid.xutils.db.b.a_2.INTEGER;
    }

    public Object toDbValue(f state) {
        return state.a();
    }

    @Override
    public Object a(Object value) {
        return toDbValue((f) value);
    }

    @Override
    public Object b(Cursor cursor, int index) {
        return fromCursor(cursor, index);
    }

    @Override
    public Object b(String stateString) {
        return fromString(stateString);
    }
}
