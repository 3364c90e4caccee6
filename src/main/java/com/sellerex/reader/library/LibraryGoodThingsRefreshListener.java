/*
 * Ends the pull gestures on the good-things list as soon as they start; no data is loaded here.
 */
package com.sellerex.reader.library;

import com.sellerex.reader.view.refresh.RefreshListener;

/**
 * Each callback, refresh or load-more, ends both indicators on goodThingsList and sets the time
 * label.
 */
class LibraryGoodThingsRefreshListener implements RefreshListener {

    /**
     * Kept to reach the frame's goodThingsList.
     */
    final LibraryFrame frame;

    LibraryGoodThingsRefreshListener(LibraryFrame theFrame) {
        frame = theFrame;
    }

    @Override
    public void onRefresh() {
        /**
         * 在此方法中需要通知listview，刷新完成，即调用stopRefresh方法，恢复原样
         */
        frame.goodThingsList.stopRefresh();
        // Stopping both keeps the list idle whichever gesture started.
        frame.goodThingsList.stopLoadMore();
        frame.goodThingsList.setRefreshTime("刚刚");
    }

    @Override
    public void onLoadMore() {
        // Same three steps as onRefresh.
        frame.goodThingsList.stopRefresh();
        frame.goodThingsList.stopLoadMore();
        frame.goodThingsList.setRefreshTime("刚刚");
    }
}
