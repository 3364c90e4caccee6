// Stand-in for the reader engine's file handle.
package org.geometerplus.zlibrary.core.filesystem;

public final class ZLFile {
	private final String myPath;

	private ZLFile(String path) {
		myPath = path;
	}

	public static ZLFile createFileByPath(String path) {
		return new ZLFile(path);
	}

	public String getPath() {
		return myPath;
	}
}
