// Stand-in for the reader engine's string resources.
package org.geometerplus.zlibrary.core.resources;

import java.util.HashMap;

public final class ZLResource {
	private static final HashMap<String,String> ourValues = new HashMap<String,String>();
	static {
		ourValues.put("tocView/collapseTree", "收起");
		ourValues.put("tocView/expandTree", "展开");
		ourValues.put("tocView/readText", "阅读");
	}

	private final String myPath;

	private ZLResource(String path) {
		myPath = path;
	}

	public static ZLResource resource(String key) {
		return new ZLResource(key);
	}

	public ZLResource getResource(String key) {
		return new ZLResource(myPath + "/" + key);
	}

	public String getValue() {
		final String value = ourValues.get(myPath);
		// A missing key gives its last path segment here, not the marker for missing resources
		// that FBReader returns.
		return value != null ? value : myPath.substring(myPath.lastIndexOf('/') + 1);
	}
}
