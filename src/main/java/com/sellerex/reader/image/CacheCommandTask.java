/*
 * Runs a cache operation of ImageWorker on a background task, so it stays off the UI thread.
 */
package com.sellerex.reader.image;

public class CacheCommandTask extends BackgroundTask {
    final ImageWorker imageWorker;

    protected CacheCommandTask(ImageWorker imageWorker) {
        super();
        this.imageWorker = imageWorker;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runCommand(params);
    }

    // params[0] selects which cache operation runs off the UI thread
    protected Void runCommand(Object... params) {
        // 0 clears, 1 flushes, 2 closes and 3 releases; any other number does nothing, and a null
        // or non-Integer argument throws.
        switch ((Integer) params[0]) {
            case 0:
                imageWorker.clearCache();
                break;
            case 1:
                imageWorker.flushCache();
                break;
            case 2:
                imageWorker.closeCache();
                break;
            case 3:
                imageWorker.releaseCache();
                break;
        }
        return null;
    }
}
