/*
 * Hosts the settings list and acts as its SettingsListener, turning row taps into actions.
 * onCreate loads per-user SettingsPrefs from the account token, builds the list view with them and
 * registers itself with the adapter. The name editor and the lock-screen picker are started for a
 * result with request codes 1 and 2. onActivityResult writes each result back into the user or the
 * prefs and refreshes the adapter's text. Pref changes stay in memory until onPause saves them.
 */
package com.sellerex.reader.menu.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerex.reader.BaseActivity;
import com.sellerex.reader.ChangeNameActivity;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.menu.prepaid.PrepaidActivity;
import com.sellerex.yiwenbook.R;

public class SettingsActivity extends BaseActivity implements SettingsListener {
	private SettingsListView settingsList;
	private SettingsPrefs prefs;

	public static void start(Context context) {
		Intent intent = new Intent(context, SettingsActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onChangeNameClick() {
		YiwenApplication application = (YiwenApplication) getApplicationContext();
		Intent intent = new Intent(this, ChangeNameActivity.class);
		// The avatar row shows the user's email field as the name, so the editor starts from that
		// value.
		intent.putExtra("name", application.getUser().getEmail());
		startActivityForResult(intent, 1);
	}

	@Override
	public void onLockScreenTimeClick() {
		// Passes the label array and the saved index; the picker returns the chosen index under
		// "time_id".
		LockScreenTimeSettingActivity.start(this, 2, prefs.getLockScreenTimes(),
				prefs.getLockScreenIndex());
	}

	@Override
	public void onSyncBookmarkChanged(boolean check) {
		prefs.setSyncBookmark(check);
	}

	/**
	 * Clears the history and saves it in one chained call, then confirms with a toast.
	 */
	@Override
	public void onClearHistoryClick() {
		((YiwenApplication)getApplication()).getHistoryManager().clearHistory().saveHistory();
		AppUtils.showToast(this, R.string.msg_clear_history_ok);
	}

	@Override
	public void onPrepaidClick() {
		Intent intent = new Intent(this, PrepaidActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			// Only result code 1 from the name editor counts as a change. The new name is stored
			// as the user's email and pushed to the adapter so the avatar row redraws.
			if (resultCode == 1) {
				YiwenApplication application = (YiwenApplication) getApplicationContext();
				String username = data.getStringExtra("name");
				application.getUser().setEmail(username);
				settingsList.getAdapter().setUserName(username);
			}
		}
		else if (requestCode == 2) {
			// The picker returns code 0 for both save and back, and only the save path attaches an
			// Intent, so null data means cancel.
			if (resultCode == 0) {
				if (data != null) {
					int index = data.getIntExtra("time_id", 0);
					prefs.setLockScreenIndex(index);
					// getLockScreenTimeText reads the index that was just set, so the index must
					// be updated before this call.
					settingsList.getAdapter().setAutoLockTimeText(prefs.getLockScreenTimeText());
					// Indexes 0 to 3 map to 300000 through 1800000 ms; SettingsPrefs returns -1
					// for any other index.
					int millis = prefs.getLockScreenTimeMillis(index);
					AppUtils.applyLockScreenTime(this, millis);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		YiwenApplication application = (YiwenApplication) getApplicationContext();
		// The prefs must exist before the list view, because the adapter reads the sync and
		// lock-time state while building its rows.
		prefs = new SettingsPrefs(this, application.getUser().getToken());
		settingsList = new SettingsListView(this,
				application.getUser(),
				prefs);
		setContentView(R.layout.frame_settings);
		LinearLayout layout = (LinearLayout) findViewById(R.id.frame_settings);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		settingsList.setBackgroundColor(Color.WHITE);
		// Without this listener the adapter's item clicks only update the row views and trigger no
		// action.
		settingsList.getAdapter().setListener(this);
		layout.addView(settingsList, layoutParams);

		ImageButton backButton = (ImageButton) findViewById(R.id.title_bar_back);
		backButton.setOnClickListener(new FinishClickListener(this));

		TextView textView = (TextView) findViewById(R.id.title_bar_text);
		textView.setText(R.string.menu_settings);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// In-memory settings reach SharedPreferences each time the screen leaves the front.
		prefs.savePrefs();
	}
}
