/*
 * Lists the actions the settings adapter reports from row taps; SettingsActivity implements them.
 */
package com.sellerex.reader.menu.settings;

public interface SettingsListener {
	void onChangeNameClick();
	void onLockScreenTimeClick();
	void onSyncBookmarkChanged(boolean check);
	void onClearHistoryClick();
	void onPrepaidClick();
}
