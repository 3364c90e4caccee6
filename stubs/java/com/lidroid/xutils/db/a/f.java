// Stand-in for xUtils' column converter registry (not served here): maps a field type to the
// converter the database stand-in uses for it.
package com.lidroid.xutils.db.a;

import java.util.HashMap;
import java.util.Map;

public class f {
	private static final Map<Class, e> converters = new HashMap<Class, e>();

	public static synchronized void a(Class type, e converter) {
		converters.put(type, converter);
	}

	public static synchronized e find(Class type) {
		return converters.get(type);
	}
}
