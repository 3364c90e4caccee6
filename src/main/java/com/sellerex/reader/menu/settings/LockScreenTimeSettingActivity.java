/*
 * Shows a single-choice list of lock-screen time labels and returns the chosen index to its
 * caller. start packs the labels and the current index into the launching Intent, and onCreate
 * unpacks them, checks the current row and wires the helper listeners. The item-click listener
 * updates selectedIndex, the save button returns it under "time_id", and the back button returns
 * without data.
 */
package com.sellerex.reader.menu.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.reader.BaseActivity;
import com.sellerex.yiwenbook.R;

public class LockScreenTimeSettingActivity extends BaseActivity {
	private String[] timeDescriptions = null;
	/**
	 * Shared with the listeners in this package; it stays -1 until onCreate reads the launch
	 * extra.
	 */
	int selectedIndex = -1;

	public static void start(Activity activity, int requestCode,
			String[] timeDescriptions, int selectedTime) {
		Intent intent = new Intent(activity,
				LockScreenTimeSettingActivity.class);
		intent.putExtra("time_id", selectedTime);
		intent.putExtra("time_des", timeDescriptions);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frame_setting_lock_screen_time);

		Intent intent = getIntent();
		// Defaults to 0, the first label, if the caller passed no index.
		selectedIndex = intent.getIntExtra("time_id", 0);
		timeDescriptions = intent.getStringArrayExtra("time_des");

		ArrayAdapter adapter = new LockScreenTimeAdapter(this, this,
				android.R.layout.simple_list_item_single_choice,
				timeDescriptions);
		ListView listView = (ListView) findViewById(R.id.lock_screen_time_options);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LockScreenTimeItemClickListener(
				this));
		// Checks the previously saved choice before any tap, so saving without touching the list
		// returns this same index.
		listView.setItemChecked(selectedIndex, true);

		TextView doneButton = (TextView) findViewById(R.id.title_bar_text_button);
		// The title-bar text button may be absent from the inflated layout; without it only the
		// back button can close the screen.
		if (doneButton != null) {
			doneButton.setVisibility(View.VISIBLE);
			doneButton
					.setText(getString(R.string.lock_screen_time_setting_save_button_text));
			doneButton.setOnClickListener(new SaveTimeClickListener(this));
		}

		ImageButton backButton = (ImageButton) findViewById(R.id.title_bar_back);
		backButton.setOnClickListener(new CancelTimeClickListener(this));
	}
}
