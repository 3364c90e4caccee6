// Stand-in for xUtils' database manager (not served here): stores entities in SQLite, one table
// per class, one column per non-static, non-transient field; the long field "id" is the key.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
	private final SQLiteDatabase db;
	private final Set<Class> tables = new HashSet<Class>();

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	public static DbUtils create(Context context) {
		return new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
	}

	/** Loads every stored record of the selector's class. */
	public List findAll(Selector selector) throws DbException {
		Class type = selector.getEntityType();
		List result = new ArrayList();
		try {
			// Every row comes back because the selector holds no conditions here. A class never
			// stored gets its table created and an empty list, where xUtils returns null for a
			// table that does not exist.
			Cursor cursor = db.query(table(type), null, null, null, null, null, null);
			try {
				while (cursor.moveToNext()) {
					Object entity = type.getDeclaredConstructor().newInstance();
					for (Field fld : fields(type)) {
						int idx = cursor.getColumnIndex(fld.getName());
						if (idx >= 0 && !cursor.isNull(idx)) {
							fld.set(entity, read(fld.getType(), cursor, idx));
						}
					}
					result.add(entity);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception ex) {
			throw new DbException(ex);
		}
		return result;
	}

	/** Saves or updates every entity of the list. */
	public void saveOrUpdateAll(List entities) throws DbException {
		for (Object entity : entities) {
			saveOrUpdate(entity);
		}
	}

	/** Updates the entity's row, or inserts it when it has none yet. */
	public void saveOrUpdate(Object entity) throws DbException {
		try {
			String table = table(entity.getClass());
			long id = idField(entity.getClass()).getLong(entity);
			if (id == 0 || db.update(table, values(entity), "id=?", new String[] { String.valueOf(id) }) == 0) {
				insert(table, entity);
			}
		} catch (Exception ex) {
			throw new DbException(ex);
		}
	}

	/** Inserts the entity and gives it the new row's id. */
	public void saveBindingId(Object entity) throws DbException {
		try {
			insert(table(entity.getClass()), entity);
		} catch (Exception ex) {
			throw new DbException(ex);
		}
	}

	private void insert(String table, Object entity) throws Exception {
		long rowId = db.insertOrThrow(table, null, values(entity));
		idField(entity.getClass()).setLong(entity, rowId);
	}

	private String table(Class type) {
		String name = type.getName().replace('.', '_');
		if (tables.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field fld : fields(type)) {
				if (!fld.getName().equals("id")) {
					sql.append(", ").append(fld.getName()).append(' ').append(columnType(fld.getType()));
				}
			}
			db.execSQL(sql.append(')').toString());
		}
		return name;
	}

	private static List<Field> fields(Class type) {
		List<Field> list = new ArrayList<Field>();
		for (Field fld : type.getDeclaredFields()) {
			int mod = fld.getModifiers();
			if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !fld.isSynthetic()) {
				fld.setAccessible(true);
				list.add(fld);
			}
		}
		return list;
	}

	private static Field idField(Class type) throws NoSuchFieldException {
		// Only a field named exactly id is the key; xUtils also accepts _id or an @Id-annotated
		// field.
		Field fld = type.getDeclaredField("id");
		fld.setAccessible(true);
		return fld;
	}

	private static String columnType(Class type) {
		ColumnConverter converter = ColumnConverterFactory.getColumnConverter(type);
		if (converter != null) {
			return converter.getColumnDbType().name();
		}
		return type == String.class ? "TEXT" : "INTEGER";
	}

	private static ContentValues values(Object entity) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field fld : fields(entity.getClass())) {
			String name = fld.getName();
			Object value = fld.get(entity);
			ColumnConverter converter = ColumnConverterFactory.getColumnConverter(fld.getType());
			if (converter != null && value != null) {
				value = converter.fieldValue2ColumnValue(value);
			}
			if (name.equals("id") && ((Long) value) == 0) {
				continue;
			}
			if (value == null) {
				values.putNull(name);
			} else if (value instanceof Boolean) {
				values.put(name, ((Boolean) value) ? 1 : 0);
			} else if (value instanceof Integer) {
				values.put(name, (Integer) value);
			} else if (value instanceof Long) {
				values.put(name, (Long) value);
			} else {
				values.put(name, value.toString());
			}
		}
		return values;
	}

	private static Object read(Class type, Cursor cursor, int idx) {
		ColumnConverter converter = ColumnConverterFactory.getColumnConverter(type);
		if (converter != null) {
			return converter.getFieldValue(cursor, idx);
		}
		if (type == String.class) {
			return cursor.getString(idx);
		}
		if (type == long.class) {
			return cursor.getLong(idx);
		}
		if (type == boolean.class) {
			return cursor.getInt(idx) != 0;
		}
		return cursor.getInt(idx);
	}
}
