/*
 * Converts HttpHandler.State values to and from an integer database column; DownloadManager
 * registers it before loading DownloadInfo records.
 */
package com.sellerex.reader.download;

import android.database.Cursor;

import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.http.HttpHandler;

/**
 * Stores the download state in an INTEGER column. The untyped fieldValue2ColumnValue and
 * getFieldValue overrides only delegate to the typed methods.
 */
class DownloadStateConverter implements ColumnConverter {
    final DownloadManager manager;

    DownloadStateConverter(DownloadManager manager) {
        this.manager = manager;
    }

    /**
     * Reads the column as an int and maps it back through State.valueOf(int), the reverse of
     * toDbValue's state.value().
     */
    public HttpHandler.State fromCursor(Cursor cursor, int index) {
        return HttpHandler.State.valueOf(cursor.getInt(index));
    }

    /**
     * A null string stays null, and any other string goes through the enum's lookup by constant
     * name.
     */
    public HttpHandler.State fromString(String stateString) {
        return stateString == null ? null : HttpHandler.State.valueOf(stateString);
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }

    /**
     * state must be non-null, because value() is called on it directly.
     */
    public Object toDbValue(HttpHandler.State state) {
        return state.value();
    }

    @Override
    public Object fieldValue2ColumnValue(Object value) {
        return toDbValue((HttpHandler.State) value);
    }

    @Override
    public Object getFieldValue(Cursor cursor, int index) {
        return fromCursor(cursor, index);
    }

    @Override
    public Object getFieldValue(String stateString) {
        return fromString(stateString);
    }
}
