/*
 * Click handler that closes the given SettingsActivity by calling its finish method, whatever view
 * was clicked.
 */
package com.sellerex.reader.menu.settings;

import android.view.View;

class FinishClickListener implements View.OnClickListener { 
	final SettingsActivity activity;
	
	FinishClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
