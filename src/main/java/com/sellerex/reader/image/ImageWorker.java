/*
 * Base class that shows images in ImageViews, either from the memory cache at once or through a
 * BitmapWorkerTask on a thread pool; subclasses supply processBitmap. The worker shares pauseWork,
 * its lock, exitTasksEarly and imageCache with its tasks. setPauseWork holds tasks before they
 * decode, and cache commands go through CacheCommandTask. Each view keeps a weak reference to its
 * current task as a keyed tag, so stale work can be found and cancelled.
 */
package com.sellerex.reader.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public abstract class ImageWorker {
    private ImageCacheParams cacheParams;
    private Bitmap loadingBitmap;
    private boolean fadeIn = false;
    /**
     * Tasks read this without the lock; when true, they skip loading and drop their results.
     */
    boolean exitTasksEarly = false;
    protected boolean pauseWork = false;
    final Object pauseWorkLock = new Object();

    protected Resources resources;
    ImageCache imageCache;

    protected ImageWorker(Context context) {
        resources = context.getResources();
    }

    static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            // The tag under the view's own id holds only a weak reference, so a finished task can
            // be collected, and then this returns null.
            WeakReference<BitmapWorkerTask> ref = (WeakReference<BitmapWorkerTask>) imageView.getTag(imageView.getId());
            return (ref == null) ? null : ref.get();
        }
        return null;
    }

    void setImageDrawable(ImageView imageView, Drawable drawable) {
        if (fadeIn) {
            // Fades from a ColorDrawable layer to the image over 200 ms.
            final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {
                    new ColorDrawable(android.R.color.transparent),
                    drawable
            });
            imageView.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(200);
        } else {
            imageView.setImageDrawable(drawable);
        }
    }

    public static boolean cancelPotentialWork(Object data, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final Object bitmapData = bitmapWorkerTask.data;
            // A task for other data, or one that has not yet recorded its data, is cancelled. A
            // task already loading the same data is kept, and false tells the caller not to start
            // another.
            if (bitmapData == null || !bitmapData.equals(data)) {
                bitmapWorkerTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }

    protected abstract Bitmap processBitmap(Object data);

    protected void flushCache() {
        if (imageCache != null) {
            imageCache.flush();
        }
    }

    public void setLoadingImage(int resId) {
        loadingBitmap = BitmapFactory.decodeResource(resources, resId);
    }

    public void setImageFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public void setCacheParams(ImageCacheParams cacheParams) {
        this.cacheParams = cacheParams;
        imageCache = ImageCache.newInstance(this.cacheParams);
        // command 1 is handled by CacheCommandTask on a background thread
        new CacheCommandTask(this).execute(1);
    }

    public void loadImage(Object data, ImageView imageView) {
        if (data == null) {
            return;
        }

        BitmapDrawable drawable = null;
        if (imageCache != null) {
            drawable = imageCache.getBitmapDrawable(String.valueOf(data));
            // images smaller than 10px on either side are treated as invalid
            if (drawable != null && (drawable.getBitmap().getWidth() < 10 || drawable.getBitmap().getHeight() < 10)) {
                drawable = null;
            }
        }
        // The plain tag tells whether the real image is shown: false here, true once a drawable is
        // set, either here or in BitmapWorkerTask.
        imageView.setTag(false);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(true);
        } else if (cancelPotentialWork(data, imageView)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
            final WeakReference<BitmapWorkerTask> ref = new WeakReference<>(task);
            imageView.setTag(imageView.getId(), ref);
            // The loading image stays until the task attaches its result.
            imageView.setImageBitmap(this.loadingBitmap);
            task.executeOnExecutor(BackgroundTask.THREAD_POOL_EXECUTOR, data);
        }
    }

    public void setPauseWork(boolean pauseWork) {
        synchronized (pauseWorkLock) {
            this.pauseWork = pauseWork;
            // Waking on unpause lets tasks blocked in decodeInBackground go on; pausing needs no
            // notify, since tasks check the flag before decoding.
            if (!this.pauseWork) {
                pauseWorkLock.notifyAll();
            }
        }
    }

    protected void clearCache() {
        if (imageCache != null) {
            imageCache.clear();
        }
    }

    protected void closeCache() {
        if (imageCache != null) {
            imageCache.close();
        }
    }

    protected void releaseCache() {
        if (imageCache != null) {
            imageCache.release();
            // Later loads then skip the cache, and flushCache, clearCache and closeCache do
            // nothing.
            imageCache = null;
        }
    }

    protected ImageCache getImageCache() {
        return imageCache;
    }
}
