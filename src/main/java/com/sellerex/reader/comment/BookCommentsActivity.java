/*
 * Shows the comment list of one book and opens the writer screen for it. The book id arrives as
 * the "book_id" extra and goes to BookCommentsListView together with the user's phone. It is also
 * passed on to WriteCommentActivity, and when that screen finishes with result code 1, the list is
 * reloaded from page 1.
 */
package com.sellerex.reader.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellerex.reader.BaseActivity;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.model.UserAccount;
import com.sellerex.yiwenbook.R;

public class BookCommentsActivity extends BaseActivity {
    int bookId;
    private BookCommentsListView commentList;

    public static void start(Context context, int bookId) {
        Intent i = new Intent(context, BookCommentsActivity.class);
        i.putExtra("book_id", bookId);
        context.startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one WriteCommentClickListener uses, and result code 1 is set by
        // CommitResponseHandler only after the server reports success.
        if (requestCode == 1 && resultCode == 1) {
            commentList.loadComments(true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        YiwenApplication app = (YiwenApplication) getApplicationContext();
        UserAccount user = app.getUser();

        // Defaults to 0 when the extra is missing.
        bookId = getIntent().getIntExtra("book_id", 0);
        setContentView(R.layout.frame_book_comments);
        TextView title = (TextView) findViewById(R.id.title_bar_text);
        title.setText(R.string.book_comment_text);
        ImageButton back = (ImageButton) findViewById(R.id.title_bar_back);
        back.setOnClickListener(new BookCommentsBackListener(this));

        commentList = (BookCommentsListView) findViewById(R.id.book_comment_list);
        // init must come before loadComments, because it creates the list and adapter that the
        // response handler fills.
        commentList.init(user.getPhone(), bookId);
        commentList.loadComments(true);
        Button writeComment = (Button) findViewById(R.id.book_comment_write_comment);
        writeComment.setOnClickListener(new WriteCommentClickListener(this));
    }
}
