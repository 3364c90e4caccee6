// Stand-in for xUtils' column converter registry (not served here): maps a field type to the
// converter the database stand-in uses for it.
package com.lidroid.xutils.db.converter;

import java.util.HashMap;
import java.util.Map;

public class ColumnConverterFactory {
	private static final Map<Class, ColumnConverter> converters = new HashMap<Class, ColumnConverter>();

	public static synchronized void registerColumnConverter(Class type, ColumnConverter converter) {
		converters.put(type, converter);
	}

	public static synchronized ColumnConverter getColumnConverter(Class type) {
		// Null unless registered; xUtils prefills converters for basic types.
		return converters.get(type);
	}
}
