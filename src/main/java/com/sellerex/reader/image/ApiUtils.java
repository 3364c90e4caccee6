/*
 * A version check that ImageCache uses to decide whether evicted bitmaps are kept.
 */
package com.sellerex.reader.image;

import android.os.Build;

public class ApiUtils {
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
