/*
 * Ends the pull gestures on the categories list as soon as they start; no data is loaded here.
 */
package com.sellerex.reader.library;

import com.sellerex.reader.view.refresh.RefreshListener;

/**
 * Same as LibraryGoodThingsRefreshListener, but for categoriesList. Both callbacks close refresh and
 * load-more immediately and set the time label.
 */
class LibraryCategoriesRefreshListener implements RefreshListener {

    /**
     * Kept to reach the frame's categoriesList.
     */
    final LibraryFrame frame;

    LibraryCategoriesRefreshListener(LibraryFrame theFrame) {
        frame = theFrame;
    }

    @Override
    public void onRefresh() {
        /**
         * 在此方法中需要通知listview，刷新完成，即调用stopRefresh方法，恢复原样
         */
        frame.categoriesList.stopRefresh();
        // Stopping load-more as well leaves the list idle whichever gesture began.
        frame.categoriesList.stopLoadMore();
        // The label is set to the same fixed text on every call.
        frame.categoriesList.setRefreshTime("刚刚");
    }

    @Override
    public void onLoadMore() {
        // Same three steps as onRefresh.
        frame.categoriesList.stopRefresh();
        frame.categoriesList.stopLoadMore();
        frame.categoriesList.setRefreshTime("刚刚");
    }
}
