/*
 * The drawable type used for decoded bitmaps before Honeycomb.
 */
package com.sellerex.reader.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The drawable BitmapWorkerTask makes for a decoded bitmap before Honeycomb.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {
    /**
     * Adds nothing to BitmapDrawable; res lets the drawable scale for screen density.
     */
    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
