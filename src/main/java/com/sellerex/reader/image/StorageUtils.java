/*
 * Builds every app path from one root on external storage and creates the folders. It also copies
 * streams and assets into files. Paths are plain strings, rebuilt on each call.
 */
package com.sellerex.reader.image;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders on external storage: books per user, avatars and the "yiwen things" covers.
 */
public class StorageUtils {
    private static String getRoot() {
        // Every path below hangs off this root, for example root + "/avatars/" + token + ".png".
        return Environment.getExternalStorageDirectory().getPath() + "/yiwenbook";
    }

    public static String getBookPath(String user) {
        return getRoot() + "/books/" + user;
    }

    public static String getAvatarPath(String token) {
        // One file per token: AvatarSelectListener fills it and SideMenuView shows it.
        return getRoot() + "/avatars/" + token + ".png";
    }

    public static String getThingsDir() {
        return getRoot() + "/things";
    }

    /**
     * Must run before files are written into these folders, because copy creates no folders.
     */
    public static void createAppDirs() {
        ensureDir(getRoot() + "/books");
        ensureDir(getRoot() + "/avatars");
        ensureDir(getThingsDir());
    }

    public static void ensureDir(String path) {
        // mkdirs also creates missing parents; its false result, given for example when the folder
        // already exists, is ignored.
        new File(path).mkdirs();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        // False when the path is missing or is a non-empty folder.
        return new File(path).delete();
    }

    public static void copyAssetToFile(Context context, String assetPath, String destPath) throws IOException {
        InputStream in = context.getAssets().open(assetPath);
        try {
            copy(in, new File(destPath));
        } finally {
            in.close();
        }
    }

    /**
     * Overwrites dest. It closes only its own output; the caller closes in.
     */
    static void copy(InputStream in, File dest) throws IOException {
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            int count;
            // read blocks until at least one byte arrives or the stream ends, so the loop stops
            // only at end of stream (-1).
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
        }
    }
}
