// Stand-in for xUtils' query selector (not served here): selects every stored record of an
// entity class.
package com.lidroid.xutils.db.b;

public class g {
	private final Class entityType;

	private g(Class entityType) {
		this.entityType = entityType;
	}

	public static g a(Class entityType) {
		return new g(entityType);
	}

	public Class getEntityType() {
		return entityType;
	}
}
