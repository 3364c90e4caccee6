package com.sellerex.reader.ywthings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

/**
 * Keeps the ImageView of the row that asked for the cover, so the result can be shown there while
 * the row's tag still names this cover.
 */
class ImageDownloadHandler extends FileAsyncHttpResponseHandler {
    final ImageView imageView;
    final ThingsAdapter adapter;

    ImageDownloadHandler(ThingsAdapter adapter, File file, ImageView imageView) {
        super(file);
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(int i, Header[] headers, File file) {
        Log.v("YiwenThings", "fetch image ok");
        if (!file.getPath().equals(imageView.getTag())) {
            return;
        }
        // decodeFile returns null for a file it cannot decode, and that null leaves the image view
        // without a picture.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        imageView.setImageBitmap(bitmap);
        imageView.postInvalidate();
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
        Log.v("YiwenThings", "fetch image failed");
    }
}
