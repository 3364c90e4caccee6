/*
 * Keeps one user's sync-bookmark flag and lock-screen time index in memory, backed by a private
 * SharedPreferences file. The constructor loads the lock-time labels from resources and the saved
 * values from disk. Setters change only memory, so savePrefs must be called to persist them. The
 * index selects both the display label and, through getLockScreenTimeMillis, the timeout in ms.
 */
package com.sellerex.reader.menu.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.yiwenbook.R;

public class SettingsPrefs {
	private String prefsName;
	private Context context;
	private boolean syncBookmark = false;
	private int lockScreenIndex = 0;
	private String[] lockScreenTimes = null;

	public SettingsPrefs(Context context, String userToken) {
		this.context = context;
		// The file name is "setting@" followed by AppUtils.md5 of the token, so each account gets
		// its own file.
		prefsName = "setting@" + AppUtils.md5(userToken);

		Resources res = context.getResources();
		lockScreenTimes = res.getStringArray(R.array.settings_lock_screen_time);

		loadPrefs();
	}

	private void loadPrefs() {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		syncBookmark = prefs.getBoolean("sync_bookmark", false);
		// Missing keys fall back to no sync and index 0.
		lockScreenIndex = prefs.getInt("lock_screen", 0);
	}

	public void savePrefs() {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// A fixed version of 1 is written on every save; loadPrefs does not read it.
		editor.putInt("version", 1);
		editor.putBoolean("sync_bookmark", syncBookmark);
		editor.putInt("lock_screen", lockScreenIndex);
		// commit writes synchronously and blocks until the file is saved.
		editor.commit();
	}

	public void setLockScreenIndex(int mIndex) {
		this.lockScreenIndex = mIndex;
	}

	public void setSyncBookmark(boolean mSync) {
		this.syncBookmark = mSync;
	}

	public int getLockScreenTimeMillis(int mLockScreenIndex) {
		int lockScreenTime = -1;
		// Example: index 2 gives 1200000 ms, which is twenty minutes; an index outside 0 to 3
		// falls through and returns -1.
		switch (mLockScreenIndex) {
		case 0:
			lockScreenTime = 300000;
			break;
		case 1:
			lockScreenTime = 600000;
			break;
		case 2:
			lockScreenTime = 1200000;
			break;
		case 3:
			lockScreenTime = 1800000;
			break;
		}

		return lockScreenTime;
	}

	public boolean isSyncBookmark() {
		return syncBookmark;
	}

	public int getLockScreenIndex() {
		return lockScreenIndex;
	}

	public String getLockScreenTimeText() {
		// The index must lie within the label array, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		return lockScreenTimes[lockScreenIndex];
	}

	public String[] getLockScreenTimes() {
		return lockScreenTimes;
	}

}
