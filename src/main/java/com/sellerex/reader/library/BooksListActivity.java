/*
 * Shows the books of one category. start packs the session key, type id and type name into the
 * intent. onCreate reads them back, puts the type name in the title bar, and hands the key and id
 * to a BooksListAdapter that fetches the list over the network. Taps on rows open the book detail,
 * and the back button closes the screen.
 */
package com.sellerex.reader.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.reader.BaseActivity;
import com.sellerex.yiwenbook.R;

public class BooksListActivity extends BaseActivity {
	/**
	 * The extra keys written here must match the ones onCreate reads back.
	 */
	public static void start(Context source, String skey, String typeId, String typeName) {
		Intent intent = new Intent(source, BooksListActivity.class);
		intent.putExtra("skey", skey);
		intent.putExtra("typeId", typeId);
		intent.putExtra("typeName", typeName);
		source.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_books_list);

		Intent intent = getIntent();
		String skey = intent.getStringExtra("skey");
		String typeId = intent.getStringExtra("typeId");
		String typeName = intent.getStringExtra("typeName");

		TextView titleView = (TextView) findViewById(R.id.title_bar_text);
		titleView.setText(typeName);

		ListView listView = (ListView) findViewById(R.id.frame_books_list_view);
		// The list and the back button are each null-checked, so a layout without either one just
		// skips that part.
		if (null != listView) {
			listView.setDivider(new ColorDrawable(getResources().getColor(R.color.library_list_view_divider_color)));
			listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.library_list_view_divider_height));
			BooksListAdapter adapter = new BooksListAdapter(this);
			adapter.loadBooks(skey, typeId);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new BooksListItemClickListener(this));
		}

		ImageButton backButton = (ImageButton) findViewById(R.id.title_bar_back);
		if (null != backButton) {
			backButton.setOnClickListener(new BooksListBackListener(this));
		}
	}
}
