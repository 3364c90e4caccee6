/*
 * Shows a fixed list of books passed in by the caller, with no network request for the list
 * itself. start puts the BookInfo array into the intent as a Parcelable array. onCreate reads it
 * back, copies it into a typed list and shows it through a BooksListAdapter, with row taps and the
 * back button wired to their listeners.
 */
package com.sellerex.reader.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.reader.BaseActivity;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;

public class TopListActivity extends BaseActivity {

	public static void start(Context source, BookInfo[] books) {
		Intent intent = new Intent(source, TopListActivity.class);
		intent.putExtra("books", books);
		source.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_top_list);

		TextView title = (TextView) findViewById(R.id.title_bar_text);
		title.setText(R.string.good_things_best_sellers_title_text);
		ImageButton backButton = (ImageButton) findViewById(R.id.title_bar_back);
		backButton.setOnClickListener(new TopListBackClickListener(this));

		// The extra comes back as a Parcelable array, so each element is cast back to BookInfo.
		Parcelable[] parcels = getIntent().getParcelableArrayExtra("books");
		int count = parcels.length;
		ArrayList<BookInfo> books = new ArrayList<BookInfo>(count);
		for (int i = 0; i < count; i++) {
			books.add((BookInfo) parcels[i]);
		}

		ListView listView = (ListView) findViewById(R.id.top_list_view);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.library_list_view_divider_color)));
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.library_list_view_divider_height));
		BooksListAdapter adapter = new BooksListAdapter(this);
		// setBooks does not notify the list, so refresh is called once the adapter is attached.
		adapter.setBooks(books);
		listView.setAdapter(adapter);
		adapter.refresh();
		listView.setOnItemClickListener(new TopListItemClickListener(this));
	}

}
