package com.sellerex.reader.comment;

import com.sellerex.reader.view.refresh.RefreshListener;

class BookCommentsRefreshListener implements RefreshListener {
    final BookCommentsListView listView;

    BookCommentsRefreshListener(BookCommentsListView view) {
        listView = view;
    }

    @Override
    public void onRefresh() {
        // clearComments resets to page 1, so this loads page 1 in append mode into the emptied
        // list.
        listView.clearComments();
        listView.loadNextPage();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the check. Past pageCount, nothing is requested, which covers
        // every load before the first response, and the page steps back so it is asked for later.
        listView.currentPage++;
        if (listView.currentPage > listView.pageCount) {
            listView.currentPage--;
            listView.stopLoadMore();
        } else {
            listView.loadNextPage();
        }
    }
}
