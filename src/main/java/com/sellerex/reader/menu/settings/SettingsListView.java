/*
 * Wraps a ListView and its SettingsAdapter in a FrameLayout, so the activity adds a single view
 * and reaches the adapter through getAdapter. The adapter also serves as the item-click listener,
 * so taps route back into its onItemClick.
 */
package com.sellerex.reader.menu.settings;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sellerex.reader.model.UserAccount;

public class SettingsListView extends FrameLayout {
	private Context context;
	private ListView listView;
	private SettingsAdapter adapter;
	private UserAccount user;
        private SettingsPrefs prefs;

	public SettingsListView(Context context, UserAccount user, SettingsPrefs prefs) {
                super(context);

		this.context = context;
		this.user = user;
                this.prefs = prefs;

		init(this.user);
	}

	private void init(UserAccount user) {
		adapter = new SettingsAdapter(context, user, prefs);

		listView = new ListView(context);
		listView.setAdapter(adapter);
		// A zero cache colour hint stops the list from drawing a solid background behind rows
		// while scrolling.
		listView.setCacheColorHint(0);
		listView.setVerticalScrollBarEnabled(false);
		// The row views draw their own dividers, so the list's dividers are turned off.
		listView.setDividerHeight(0);

		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(listView, params);
		listView.setOnItemClickListener(adapter);
	}

	public SettingsAdapter getAdapter() {
		return adapter;
	}
}
