/*
 * Shows books in a ListView backed by a ThingsAdapter built from the given items. It forwards a
 * tapped row's book to a YiwenItemClickListener.
 */
package com.sellerex.reader.ywthings;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellerex.reader.model.OnlineBook;

import java.util.ArrayList;

public class YiwenThingsListView extends ListView implements AdapterView.OnItemClickListener {

    private ThingsAdapter adapter;

    private YiwenItemClickListener itemClickListener;

    public YiwenThingsListView(Context context, ArrayList items) {
        super(context);
        adapter = new ThingsAdapter(context, items);
        this.setAdapter(adapter);
        // The view listens to its own row clicks and maps the clicked position to a book through
        // the adapter.
        this.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        OnlineBook book = (OnlineBook) adapter.getItem(position);
        // A tap on a null item, or a tap before setYiwenItemClickListener is called, is ignored.
        if (book != null && itemClickListener != null) {
            itemClickListener.onItemClick(book);
        }
    }

    public void setYiwenItemClickListener(YiwenItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
