/*
 * Returns the picker's current selectedIndex to the caller under "time_id" and closes the
 * activity. The result code is 0, the same as for cancel; the non-null Intent is what marks a
 * save.
 */
package com.sellerex.reader.menu.settings;

import android.content.Intent;
import android.view.View;

class SaveTimeClickListener
	implements View.OnClickListener {

	final LockScreenTimeSettingActivity activity;

	SaveTimeClickListener(LockScreenTimeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("time_id", activity.selectedIndex);
		activity.setResult(0, intent);
		activity.finish();
	}
}
