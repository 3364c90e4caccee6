/*
 * A pull-to-refresh list of one book's comments, fetched page by page over HTTP. init must run
 * first; loadComments then sends the request for currentPage. CommentsResponseHandler later fills
 * comments, pageCount and the adapter, while BookCommentsRefreshListener moves currentPage.
 */
package com.sellerex.reader.comment;

import android.content.Context;
import android.util.AttributeSet;

import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.view.refresh.BaseView;

import java.util.ArrayList;

public class BookCommentsListView extends BaseView {
    private String token;
    private int bookId;
    ArrayList comments;
    CommentAdapter adapter;
    /**
     * Stays 0 until the first response arrives, so no further page is requested before then.
     */
    int pageCount;
    int currentPage = 1;

    public BookCommentsListView(Context context) {
        super(context);
    }

    public BookCommentsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookCommentsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void clearComments() {
        comments.clear();
        // The adapter then reports zero rows until a response hands the list back to it.
        adapter.setComments(null);
        currentPage = 1;
    }

    public void init(String token, int bookId) {
        comments = new ArrayList();
        this.token = token;
        this.bookId = bookId;
        adapter = new CommentAdapter(getContext());
        setAdapter(adapter);
        setXListViewListener(new BookCommentsRefreshListener(this));
    }

    public void loadComments(boolean refresh) {
        if (refresh) {
            currentPage = 1;
        }
        // The page is not advanced here; the refresh listener changes currentPage before it calls
        // loadNextPage.
        String url = ApiUrls.bookCommentUrl(token, bookId, currentPage);
        new com.loopj.android.http.AsyncHttpClient().get(url, new CommentsResponseHandler(this, refresh));
    }

    public void loadNextPage() {
        loadComments(false);
    }
}
