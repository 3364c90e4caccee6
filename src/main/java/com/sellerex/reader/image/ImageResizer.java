/*
 * Decodes bitmap resources scaled down to a requested size. Decoding runs twice: a bounds-only
 * pass reads the image size, and calculateInSampleSize picks a whole-number reduction factor. The
 * second pass decodes at that factor, on Honeycomb and later into a reusable bitmap from the cache
 * if one fits. processBitmap treats the data as a resource id.
 */
package com.sellerex.reader.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import java.io.FileDescriptor;

public class ImageResizer extends ImageWorker {
    protected int reqWidth;
    protected int reqHeight;

    public ImageResizer(Context context, int imageWidth, int imageHeight) {
        super(context);
        setImageSize(imageWidth, imageHeight);
    }

    /**
     * Takes the smaller of the two rounded ratios, then raises it until the pixel count is at most
     * twice the requested area. E.g. 2000x1000 to 500x500 gives ratios 2 and 4, so 2; 2,000,000/4
     * = 500,000 is not above 500,000, so 2 stays. An image within the requested size gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            final float totalPixels = width * height;
            final float totalReqPixelsSize = reqWidth * reqHeight * 2;

            // Keeps the decoded image within twice the requested pixels; this matters for very
            // wide or tall images, where the smaller ratio alone leaves many pixels.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsSize) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight, ImageCache cache) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // The bounds pass has filled outWidth and outHeight, and inSampleSize is set, so the cache
        // can judge which bitmap fits.
        if (ApiUtils.hasHoneycomb()) {
            addInBitmapOptions(options, cache);
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap decodeSampledBitmapFromFileDescriptor(FileDescriptor fd, int reqWidth, int reqHeight, ImageCache cache) {
        Bitmap result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        if (ApiUtils.hasHoneycomb()) {
            addInBitmapOptions(options, cache);
        }
        Log.d("ImageResizer", "file descriptor: " + fd.toString());
        try {
            // A decode that throws IllegalArgumentException returns null.
            result = BitmapFactory.decodeFileDescriptor(fd, null, options);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void addInBitmapOptions(BitmapFactory.Options options, ImageCache cache) {
        // Bitmaps given to inBitmap must be mutable, so every decoded bitmap is made mutable to be
        // reusable later.
        options.inMutable = true;
        if (cache != null) {
            Bitmap inBitmap = cache.getReusableBitmap(options);
            if (inBitmap != null) {
                options.inBitmap = inBitmap;
            }
        }
    }

    private Bitmap decodeBitmap(int resId) {
        return decodeSampledBitmapFromResource(resources, resId, reqWidth, reqHeight, getImageCache());
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        // Data that is not an integer throws NumberFormatException.
        return decodeBitmap(Integer.parseInt(String.valueOf(data)));
    }

    public void setImageSize(int width, int height) {
        reqWidth = width;
        reqHeight = height;
    }
}
