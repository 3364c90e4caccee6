package com.sellerex.reader.comment;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.CommentListResponse;
import com.sellerex.reader.model.ResponseException;
import com.sellerex.yiwenbook.R;

import org.apache.http.Header;

class CommentsResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final BookCommentsListView listView;
    final boolean refresh;

    CommentsResponseHandler(BookCommentsListView listView, boolean refresh) {
        this.listView = listView;
        this.refresh = refresh;
    }

    /**
     * Parses the body as one page of comments.
     */
    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        CommentListResponse response = new CommentListResponse();
        try {
            response.parse(bytes);
            // A refused or unreadable reply brings no list and fails as a parse error does.
            if (response.getComments() == null) {
                throw new ResponseException("no comments list data");
            }
            // Refresh replaces the whole list; otherwise the page is appended.
            if (refresh) {
                listView.comments.clear();
                listView.comments.addAll(response.getComments());
            } else {
                listView.comments.addAll(response.getComments());
            }
            listView.pageCount = response.getTotalPage();
            listView.adapter.setComments(listView.comments);
            listView.adapter.notifyDataSetChanged();
        } catch (ResponseException e) {
            e.printStackTrace();
            AppUtils.showToast(listView.getContext(), R.string.data_error);
            // A page that did not load is asked for again by the next load.
            if (!refresh) {
                listView.currentPage--;
            }
        }
        // Both indicators stop whatever the outcome.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Shows an error toast and keeps the current list; the page that did not load is asked
        // for again by the next load.
        AppUtils.showToast(listView.getContext(), R.string.data_error);
        if (!refresh) {
            listView.currentPage--;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
