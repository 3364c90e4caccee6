/*
 * Closes the lock-screen time picker with result code 0 and no data Intent. The settings screen
 * reads that as a cancel, because it applies a choice only when the data is non-null.
 */
package com.sellerex.reader.menu.settings;

import android.view.View;

class CancelTimeClickListener
	implements View.OnClickListener {

	final LockScreenTimeSettingActivity activity;

	CancelTimeClickListener(LockScreenTimeSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(0, null);
		activity.finish();
	}
}
