/*
 * Loads one image off the UI thread for one ImageView. decodeInBackground waits while the worker
 * is paused, then tries the cache, then processBitmap, and stores any result in the cache.
 * onPostExecute hands the image to the view only if that view still points at this task. The view
 * is held weakly, so a pending task does not keep it alive.
 */
package com.sellerex.reader.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class BitmapWorkerTask extends BackgroundTask {
    /**
     * The image key, set at the start of decodeInBackground; cancelPotentialWork compares it to
     * decide whether this running task can stay.
     */
    Object data;
    final ImageWorker imageWorker;
    private final WeakReference imageViewReference;

    public BitmapWorkerTask(ImageWorker imageWorker, ImageView imageView) {
        super();
        this.imageWorker = imageWorker;
        imageViewReference = new WeakReference(imageView);
    }

    private ImageView getAttachedImageView() {
        final ImageView imageView = (ImageView) imageViewReference.get();
        final BitmapWorkerTask bitmapWorkerTask = ImageWorker.getBitmapWorkerTask(imageView);

        // A recycled view may have started a newer task; then this one gets null, and its result
        // is not shown.
        if (this == bitmapWorkerTask) {
            return imageView;
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return decodeInBackground(params);
    }

    protected void attachBitmapDrawable(BitmapDrawable drawable) {
        // Results are dropped if the task was cancelled or the worker is exiting early.
        if (isCancelled() || imageWorker.exitTasksEarly) {
            drawable = null;
        }

        final ImageView imageView = getAttachedImageView();
        if (drawable != null && imageView != null) {
            imageWorker.setImageDrawable(imageView, drawable);
            // Marks the view as showing its real image; loadImage had set this to false.
            imageView.setTag(true);
        }
    }

    @Override
    protected void onPostExecute(Object value) {
        attachBitmapDrawable((BitmapDrawable)value);
    }

    protected void releasePauseLock(BitmapDrawable drawable) {
        super.onCancelled(drawable);
        // Wakes threads waiting in decodeInBackground, so a cancelled task can leave its pause
        // loop.
        synchronized (imageWorker.pauseWorkLock) {
            imageWorker.pauseWorkLock.notifyAll();
        }
    }

    @Override
    protected void onCancelled(Object value) {
        releasePauseLock((BitmapDrawable)value);
    }

    protected BitmapDrawable decodeInBackground(Object... params) {
        data = params[0];
        final String dataString = String.valueOf(data);
        Bitmap bitmap = null;
        BitmapDrawable drawable = null;

        synchronized (imageWorker.pauseWorkLock) {
            // isCancelled is checked on each pass, so a cancelled task stops waiting after the
            // next notify; an interrupt only loops back to the check.
            while (imageWorker.pauseWork && !isCancelled()) {
                try {
                    imageWorker.pauseWorkLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (imageWorker.imageCache != null && !isCancelled() && getAttachedImageView() != null && !imageWorker.exitTasksEarly) {
            bitmap = imageWorker.imageCache.getBitmap(dataString);
            // Images under 10 pixels on either side count as unusable, so a tiny cached image is
            // decoded again.
            if (bitmap != null && (bitmap.getWidth() < 10 || bitmap.getHeight() < 10)) {
                bitmap = null;
            }
        }

        if (bitmap == null && !isCancelled() && getAttachedImageView() != null && !imageWorker.exitTasksEarly) {
            bitmap = imageWorker.processBitmap(params[0]);
            if (bitmap != null && (bitmap.getWidth() < 10 || bitmap.getHeight() < 10)) {
                bitmap = null;
            }
        }

        if (bitmap != null) {
            if (ApiUtils.hasHoneycomb()) {
                drawable = new BitmapDrawable(imageWorker.resources, bitmap);
            } else {
                drawable = new RecyclingBitmapDrawable(imageWorker.resources, bitmap);
            }

            if (imageWorker.imageCache != null) {
                imageWorker.imageCache.addBitmap(dataString, drawable);
            }
        }
        return drawable;
    }
}
