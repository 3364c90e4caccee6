/*
 * A static factory through which code outside the package obtains a DownloadManager. Each call
 * builds a new manager; none is cached.
 */
package com.sellerex.reader.download;

import android.content.Context;

/**
 * Creates the download manager, whose constructor is package-private.
 */
public class DownloadManagers {
    public static DownloadManager create(Context context) {
        return new DownloadManager(context);
    }
}
