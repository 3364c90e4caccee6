/*
 * Closes the rankings list's pull indicators as soon as they appear; nothing is loaded and no time
 * label is set.
 */
package com.sellerex.reader.library;

import com.sellerex.reader.view.refresh.RefreshListener;

/**
 * Unlike the other list listeners, each callback stops only its own indicator on rankingsList.
 */
class LibraryRankingsRefreshListener implements RefreshListener {

    /**
     * Kept to reach the frame's rankingsList.
     */
    final LibraryFrame frame;

    LibraryRankingsRefreshListener(LibraryFrame theFrame) {
        frame = theFrame;
    }

    /**
     * 在此方法中需要通知listview，刷新完成，即调用stopRefresh方法，恢复原样
     */
    @Override
    public void onRefresh() {
        frame.rankingsList.stopRefresh();// 收起刷新的UI和逻辑
    }

    @Override
    public void onLoadMore() {
        // Only load-more is ended here; the refresh state is left as it is.
        frame.rankingsList.stopLoadMore();
    }

}
