/*
 * BaseAdapter over an internal list that the constructor, setBooks and addBooks fill with the
 * elements of given lists; getItemId is simply the position.
 */
package com.sellerex.reader.view.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over its own copy of a list of items; subclasses build the views.
 */
public abstract class ItemAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList items = new ArrayList();

	/**
	 * A null list gives an empty adapter. cellLayoutId is left to the subclass, which builds the
	 * cells itself.
	 */
	public ItemAdapter(Context context, List items, int cellLayoutId) {
		this.context = context;
		addBooks(items);
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void removeItem(Object item) {
		// remove(Object) drops only the first equal element and then notifies the view.
		items.remove(item);
		notifyDataSetChanged();
	}

	public void clearBooks() {
		// Unlike removeItem, clearBooks, setBooks and addBooks do not call notifyDataSetChanged,
		// so the caller must.
		items.clear();
	}

	public void setBooks(List books) {
		items.clear();
		addBooks(books);
	}

	public void addBooks(List books) {
		if (books != null) {
			// addAll copies the elements, so later changes to the passed list do not reach the
			// adapter.
			items.addAll(books);
		}
	}
}
