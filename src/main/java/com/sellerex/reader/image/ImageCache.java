/*
 * addBitmap puts a drawable into the memory LRU and writes a PNG once per key. getBitmapDrawable
 * reads only memory, and getBitmap reads only the files. Every removal from the LRU adds the
 * bitmap to a soft-referenced set, and getReusableBitmap drains that set for decoders. close turns
 * the file side off for good, clear empties memory and files, and release empties memory and the
 * reuse set.
 */
package com.sellerex.reader.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Bitmaps by key: drawables in memory (an LRU sized in KB from the params' heap share) and PNG
 * files named by the key's md5 in the params' folder. Bitmaps that leave the memory part are kept
 * softly for reuse as BitmapFactory.Options.inBitmap.
 */
public class ImageCache {
    /**
     * Sized in KB; maxSize and sizeOf must share that unit.
     */
    private final LruCache<String, BitmapDrawable> memoryCache;
    /**
     * Guarded by its own lock because entryRemoved runs on whichever thread caused the removal,
     * while getReusableBitmap may run on another.
     */
    private final Set<SoftReference<Bitmap>> reusableBitmaps = new HashSet<SoftReference<Bitmap>>();
    /**
     * volatile so a close on one thread is seen by the others. Each disk method copies it to a
     * local once, so a concurrent close cannot turn it null mid-method.
     */
    private volatile File diskCacheDir;

    private ImageCache(ImageCacheParams params) {
        // For example, 0.1 of a 64 MB heap is 67108864 * 0.1 / 1024 = 6553.6, rounded to 6554 KB.
        // The float product keeps a large maxMemory from overflowing int.
        int sizeKb = Math.round(params.memCacheSizePercent * Runtime.getRuntime().maxMemory() / 1024);
        memoryCache = new LruCache<String, BitmapDrawable>(sizeKb) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // At least 1, so a bitmap under 1 KB still counts. A 100×100 ARGB_8888 bitmap is
                // 40000 bytes, which counts as 39.
                return Math.max(1, value.getBitmap().getByteCount() / 1024);
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                // evicted is not checked, so bitmaps replaced through put or dropped by evictAll
                // also enter the set. Before Honeycomb nothing is kept.
                if (ApiUtils.hasHoneycomb()) {
                    synchronized (reusableBitmaps) {
                        reusableBitmaps.add(new SoftReference<Bitmap>(oldValue.getBitmap()));
                    }
                }
            }
        };
        diskCacheDir = params.diskCacheDir;
        // A failed mkdirs is not reported here; later writes then fail inside addBitmap, which
        // only prints the IOException.
        diskCacheDir.mkdirs();
    }

    public static ImageCache newInstance(ImageCacheParams params) {
        return new ImageCache(params);
    }

    public BitmapDrawable getBitmapDrawable(String key) {
        // Looks only in memory; a miss does not consult the files.
        return memoryCache.get(key);
    }

    public Bitmap getBitmap(String key) {
        File dir = diskCacheDir;
        if (dir == null) {
            return null;
        }
        // The md5 gives a fixed-length file name whatever characters the key contains.
        File file = new File(dir, AppUtils.md5(key));
        // Decodes at full size with no sampling or reuse. Returns null for a missing file, a
        // closed cache or content that fails to decode.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void addBitmap(String key, BitmapDrawable value) {
        // The memory entry is stored even when the cache is closed or the file already exists.
        memoryCache.put(key, value);
        File dir = diskCacheDir;
        if (dir == null) {
            return;
        }
        File file = new File(dir, AppUtils.md5(key));
        // The first bitmap written for a key stays on disk, even if a later one differs.
        if (file.exists()) {
            return;
        }
        // Written under a temporary name first, so a reader never sees half a file.
        File tmp = new File(dir, file.getName() + "." + Thread.currentThread().getId());
        // The thread id in tmp's name keeps two threads adding the same key from writing into one
        // temporary file.
        try {
            OutputStream out = new FileOutputStream(tmp);
            try {
                value.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            tmp.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a successful rename tmp no longer exists and this does nothing. After a failure it
        // removes the leftover.
        tmp.delete();
    }

    public Bitmap getReusableBitmap(BitmapFactory.Options options) {
        synchronized (reusableBitmaps) {
            // Walks the set once. It drops entries whose bitmap was collected, is immutable or is
            // recycled, and it takes the first that fits. A taken bitmap leaves the set, so it is
            // handed out only once.
            Iterator<SoftReference<Bitmap>> it = reusableBitmaps.iterator();
            while (it.hasNext()) {
                Bitmap item = it.next().get();
                if (item == null || !item.isMutable() || item.isRecycled()) {
                    it.remove();
                } else if (canUseForInBitmap(item, options)) {
                    it.remove();
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * From KitKat any bitmap large enough will do; before, only one of exactly the unsampled size.
     */
    private static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options options) {
        // On API 19 and later, a 1000×800 image sampled by 2 needs 500*400*4 = 800000 bytes, and
        // any candidate of at least that many bytes passes. The 4 assumes four bytes per pixel.
        if (Build.VERSION.SDK_INT >= 19) {
            int width = options.outWidth / options.inSampleSize;
            int height = options.outHeight / options.inSampleSize;
            return width * height * 4 <= candidate.getByteCount();
        }
        // Before 19 the candidate must match the full decoded size, and sampling must be off.
        return candidate.getWidth() == options.outWidth && candidate.getHeight() == options.outHeight
                && options.inSampleSize == 1;
    }

    /**
     * Files are written as entries are added, so nothing is waiting to be written.
     */
    public void flush() {
    }

    public void clear() {
        // evictAll goes through entryRemoved, so the memory bitmaps move into the reuse set rather
        // than vanishing.
        memoryCache.evictAll();
        File dir = diskCacheDir;
        // listFiles is null when the folder is missing or unreadable. Only files directly inside
        // it are deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Stops using the files; the memory part stays.
     */
    public void close() {
        // From here on getBitmap returns null and addBitmap stores only in memory; nothing turns
        // the files back on.
        diskCacheDir = null;
    }

    public void release() {
        // Evicting first feeds the reuse set, and clearing it next means no bitmap is held
        // afterwards. The files are kept.
        memoryCache.evictAll();
        synchronized (reusableBitmaps) {
            reusableBitmaps.clear();
        }
    }
}
