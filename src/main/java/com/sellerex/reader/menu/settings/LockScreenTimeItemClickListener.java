/*
 * Records the tapped row position in the picker activity's selectedIndex; nothing is returned
 * until the save button reads that field.
 */
package com.sellerex.reader.menu.settings;

import android.view.View;
import android.widget.AdapterView;

class LockScreenTimeItemClickListener
	implements AdapterView.OnItemClickListener {

	final LockScreenTimeSettingActivity activity;

	LockScreenTimeItemClickListener(LockScreenTimeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		activity.selectedIndex = pos;
	}
}
