package com.zh.YReader.ui;

/**
 * Runnable given to bindToService; when run, it calls the callback, if one is set, with two null
 * arguments.
 */
final class ServiceConnectRunnable implements Runnable {

    final ServiceCallback callback;

    ServiceConnectRunnable(ServiceCallback c) {
        callback = c;
    }

    @Override
    public void run() {
    	
        if (callback != null)
            callback.onServiceBound(null,null);
    }
}
