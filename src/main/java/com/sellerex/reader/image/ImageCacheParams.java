/*
 * The settings passed to ImageCache.newInstance.
 */
package com.sellerex.reader.image;

import android.content.Context;

import java.io.File;

/**
 * The settings of one ImageCache: its folder under the app's cache dir and the share of the heap
 * its memory part may use.
 */
public class ImageCacheParams {
    final File diskCacheDir;
    /**
     * A fraction, not a percent: 0.1 means a tenth of maxMemory.
     */
    float memCacheSizePercent = 0.1f;

    public ImageCacheParams(Context context, String uniqueName) {
        // uniqueName keeps caches that share the app's cache dir in separate folders.
        diskCacheDir = new File(context.getCacheDir(), uniqueName);
    }

    public void setMemCacheSizePercent(float percent) {
        memCacheSizePercent = percent;
    }
}
