/*
 * Decodes image files in two passes so that the bitmap held in memory is near a requested size
 * instead of the full original.
 */
package com.sellerex.reader.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /**
     * Decodes an image file scaled down by the same step ImageResizer uses for the requested size.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height into options; no pixels are allocated and
        // decodeFile returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = ImageResizer.calculateInSampleSize(options, reqWidth, reqHeight);
        // Reset so the second pass decodes pixels with the computed sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
