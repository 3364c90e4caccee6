/*
 * Scroll listener for the library frame whose two callbacks are both empty, so attaching it leaves
 * scrolling behaviour unchanged.
 */
package com.sellerex.reader.library;

import android.widget.AbsListView;

class LibraryFrameScrollListener implements AbsListView.OnScrollListener {


    final LibraryFrame frame;

    LibraryFrameScrollListener(LibraryFrame theFrame) {
        frame = theFrame;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // NOP
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // NOP
    }
}
