/*
 * Fills ImageResizer's processBitmap hook with a network fetch. The bytes go to disk first so the
 * decode can work from a file descriptor. Every outcome, success or failure, removes the temporary
 * file.
 */
package com.sellerex.reader.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ImageResizer for image URLs: each one is downloaded to a temporary file in the cache dir,
 * decoded at the requested size, and the file is deleted again. ImageCache keeps the result.
 */
public class ImageLoader extends ImageResizer {
    private final File downloadDir;

    public ImageLoader(Context context, int imageWidth, int imageHeight) {
        super(context, imageWidth, imageHeight);
        downloadDir = context.getCacheDir();
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        File file = null;
        try {
            // createTempFile picks a unique name, so parallel loads never share a file.
            file = File.createTempFile("download", null, downloadDir);
            // data is turned into text with String.valueOf; a null data becomes "null" and fails
            // with MalformedURLException, which is caught below.
            HttpURLConnection connection = (HttpURLConnection) new URL(String.valueOf(data)).openConnection();
            try {
                // For HTTP error statuses getInputStream throws, and that also ends in null.
                InputStream in = connection.getInputStream();
                try {
                    StorageUtils.copy(in, file);
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
            FileInputStream in = new FileInputStream(file);
            try {
                // reqWidth and reqHeight are the sizes given to the constructor.
                return decodeSampledBitmapFromFileDescriptor(in.getFD(), reqWidth, reqHeight, getImageCache());
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and failure alike; the decoded bitmap no longer needs the file.
            if (file != null) {
                file.delete();
            }
        }
    }
}
