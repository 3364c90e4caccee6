/*
 * Shows a titled web page above a list of recommended books, all taken from the Intent built by
 * launch. onCreate reads the title, URL and book array from that Intent and copies the books into
 * a typed list. It loads the URL in a WebView with JavaScript enabled and gives the list to a
 * BooksListAdapter on the ListView. The back button is wired to BackClickListener.
 */
package com.sellerex.reader.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.reader.BackClickListener;
import com.sellerex.reader.BaseActivity;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;
import java.util.List;

public class BookThingsDetailActivity extends BaseActivity {
    public static void launch(Context context, String name, String url, BookInfo[] books) {
        Intent intent = new Intent(context, BookThingsDetailActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("url", url);
        intent.putExtra("books", books);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_things_detail);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        // getParcelableArrayExtra returns Parcelable[], not BookInfo[], so each element is cast
        // and copied into a typed list; an element of any other type throws ClassCastException.
        Parcelable[] books = intent.getParcelableArrayExtra("books");
        // The length is read without a null check, so the books extra must be present and
        // non-null.
        int count = books.length;
        ArrayList<BookInfo> bookList = new ArrayList<BookInfo>(count);
        for (int i = 0; i < count; ++i){
            BookInfo book = (BookInfo)books[i];
            bookList.add(book);
            // Each book's name is written to the verbose log as it is copied.
            Log.v("jdoe", "book.name: " + book.getName());
        }

        TextView title_tv = (TextView)findViewById(R.id.title_bar_text);
        title_tv.setText(title);

        WebView webview = (WebView)findViewById(R.id.book_things_detail_webview);
        // JavaScript is enabled before loadUrl so the page can run its scripts from the first
        // load.
        webview.getSettings().setJavaScriptEnabled(true);
        //加载需要显示的网页
        webview.loadUrl(url);

        ListView recommend_listview = (ListView)findViewById(R.id.book_things_detail_recommend_books);
        // The divider color and height come from the library_list_view_* resources.
        recommend_listview.setDivider(new ColorDrawable(this.getResources().getColor(R.color.library_list_view_divider_color)));
        recommend_listview.setDividerHeight(this.getResources().getDimensionPixelSize(R.dimen.library_list_view_divider_height));
        BooksListAdapter listview_adapter = new BooksListAdapter(this);
        listview_adapter.setBooks(bookList);
        recommend_listview.setAdapter(listview_adapter);
        // setBooks runs before the adapter is attached, and refresh runs after setAdapter.
        listview_adapter.refresh();

        ImageButton backButton = (ImageButton)findViewById(R.id.title_bar_back);
        backButton.setOnClickListener(new BackClickListener(this));
    }
}
