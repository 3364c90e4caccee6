/*
 * Vertical LinearLayout that owns a two-column GridView and forwards the adapter and click
 * listeners to it. addSearchBox inserts a panel above the grid.
 */
package com.sellerex.reader.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Shelf: an optional search box above a two-column grid of items.
 */
public class ShelfContainer extends LinearLayout {
	private GridView grid;

	public ShelfContainer(Context context) {
		super(context);
		init(context);
	}

	public ShelfContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ShelfContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		grid = new GridView(context);
		grid.setNumColumns(2);
		// Height 0 with weight 1 lets the grid take all the space the search box leaves, so the
		// box keeps its wrap_content height.
		addView(grid, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void addSearchBox(View searchPanel) {
		// Index 0 puts the panel above the grid; a second call stacks another panel on top of the
		// first.
		addView(searchPanel, 0, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setAdapter(ListAdapter adapter) {
		grid.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		grid.setOnItemClickListener(l);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener l) {
		grid.setOnItemLongClickListener(l);
	}
}
