/*
 * Binds comment items to list rows, each showing the user's name, the creation time and the text.
 * setComments replaces the list it shows, and that list may be null, which every accessor treats
 * as empty.
 */
package com.sellerex.reader.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellerex.reader.model.CommentItem;
import com.sellerex.yiwenbook.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList comments;

    public CommentAdapter(Context context) {
        this.context = context;
        comments = new ArrayList();
    }

    private String formatTime(long millis) {
        // The value is taken as epoch milliseconds and shown in the device's default time zone; a
        // new formatter is made on each call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(millis));
    }

    public void setComments(ArrayList comments) {
        // The adapter keeps the reference passed in, so items the response handler adds to that
        // list show after notifyDataSetChanged.
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        if (comments != null && i >= 0 && i < comments.size()) {
            return comments.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Out-of-range positions and a null list give id 0.
        if (comments != null && i >= 0 && i < comments.size()) {
            return ((CommentItem)comments.get(i)).getId();
        }
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused, so a row for a missing item is returned with its old contents.
        if (view == null) {
            view = View.inflate(context, R.layout.comment_item, null);
        }
        CommentItem item = (CommentItem) getItem(i);
        if (item != null) {
            TextView userName = (TextView) view.findViewById(R.id.comment_user_name);
            String name = item.getUserName();
            // Empty or null names show the default user name string.
            userName.setText(TextUtils.isEmpty(name) ? context.getString(R.string.default_user_name) : name);
            TextView createTime = (TextView) view.findViewById(R.id.comment_create_time);
            createTime.setText(formatTime(item.getCreateTime()));
            TextView content = (TextView) view.findViewById(R.id.comment_content);
            content.setText(item.getContent());
        }
        return view;
    }
}
