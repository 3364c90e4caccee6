/*
 * Backs the category list. loadCategories requests the categories for a session key and hands the
 * response to a ListLoadResponseHandler built with this adapter. Each row shows the category name,
 * its newest and most popular book after localized labels, and its total book count. Until
 * categories is set, the adapter reports zero rows.
 */
package com.sellerex.reader.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.CategoryItem;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * An untyped list of CategoryItem; while it is null the adapter reports zero rows.
	 */
	ArrayList categories;

	public CategoryAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	public void loadCategories(String skey) {
		final String url = ApiUrls.categoryUrl(skey);
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.get(url, new ListLoadResponseHandler(this));
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories == null ? null : categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The category's type id is the row id, so ids follow the server data rather than the
		// position.
		return categories == null ? 0 : ((CategoryItem) categories
				.get(position)).getTypeId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryItem item = (CategoryItem) getItem(position);
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.book_category_item, null);
		}

		// With no item, the inflated or recycled row is returned without being filled in.
		if (item == null) {
			return view;
		}

		if (view == null) {
			return null;
		}

		TextView titleView = (TextView) view
				.findViewById(R.id.book_category_title);
		if (titleView != null) {
			titleView.setText(item.getTypeName());
		}

		String newBook = context.getString(R.string.book_new);
		TextView newBookView = (TextView) view.findViewById(R.id.book_new);
		if (newBookView != null) {
			newBookView.setText(newBook + item.getLatestBook());
		}

		String hotBook = context.getString(R.string.book_hot);
		TextView hotBookView = (TextView) view.findViewById(R.id.book_hot);
		if (hotBookView != null) {
			hotBookView.setText(hotBook + item.getHotBook());
		}

		TextView count = (TextView) view.findViewById(R.id.books_count);
		if (count != null) {
			// Concatenating with an empty string turns the total into text, whatever its numeric
			// type.
			count.setText("" + item.getTotal());
		}

		return view;
	}
}
