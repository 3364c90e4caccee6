/*
 * Feeds the lock-screen time labels into the picker list, reusing ArrayAdapter's stock row and
 * restyling it.
 */
package com.sellerex.reader.menu.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.sellerex.yiwenbook.R;

class LockScreenTimeAdapter extends ArrayAdapter {
	final LockScreenTimeSettingActivity activity;

	LockScreenTimeAdapter(LockScreenTimeSettingActivity activity, Context context, int resource, String[] data) {
		super(context, resource, data);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// The cast relies on the row layout the activity passes in,
		// simple_list_item_single_choice, whose text1 view is a CheckedTextView.
		CheckedTextView textView = (CheckedTextView) view.findViewById(android.R.id.text1);
		// Setting the radio drawable and black text on every call styles recycled rows the same as
		// fresh ones.
		textView.setCheckMarkDrawable(R.drawable.btn_radio);
		textView.setTextColor(Color.BLACK);
		return view;
	}
}
