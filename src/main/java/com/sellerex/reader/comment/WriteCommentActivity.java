/*
 * Screen for writing one comment on a book. It reads the "book_id" extra, shows a commit button in
 * the title bar and gives the book id to CommitClickListener, which reads commentInput and posts
 * its text.
 */
package com.sellerex.reader.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellerex.reader.BaseActivity;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.yiwenbook.R;

public class WriteCommentActivity extends BaseActivity {
    EditText commentInput;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        YiwenApplication app = (YiwenApplication) getApplicationContext();
        // 0 when the extra is missing.
        int bookId = getIntent().getIntExtra("book_id", 0);

        setContentView(R.layout.frame_write_comment);
        TextView title = (TextView) findViewById(R.id.title_bar_text);
        title.setText(R.string.write_comment_text);
        ImageButton back = (ImageButton) findViewById(R.id.title_bar_back);
        back.setOnClickListener(new WriteBackClickListener(this));

        commentInput = (EditText) findViewById(R.id.comment_input);
        TextView commit = (TextView) findViewById(R.id.title_bar_text_button);
        // The commit button exists only in layouts that include it; without it, nothing can be
        // posted from this screen.
        if (commit != null) {
            commit.setVisibility(View.VISIBLE);
            commit.setText(getText(R.string.commit_comment_text));
            commit.setOnClickListener(new CommitClickListener(this, app, bookId));
        }
    }
}
