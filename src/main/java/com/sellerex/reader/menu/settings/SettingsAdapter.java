/*
 * Supplies the settings ListView with a fixed sequence of header and setting rows and dispatches
 * taps on them. buildItems fills the list once from string resources, the user account and
 * SettingsPrefs. getView builds a fresh view on each call, choosing an avatar row, a plain setting
 * row or a header by item type. onItemClick lets the row update its own state first, then calls
 * the SettingsListener method that matches the item's key. setUserName and setAutoLockTimeText
 * change the backing data and call notifyDataSetChanged so the visible rows are rebuilt.
 */
package com.sellerex.reader.menu.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.image.BitmapUtils;
import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.model.UserAccount;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;

public class SettingsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Context context;
	/**
	 * Holds SettingsHeaderItem and SettingItem objects in display order; list positions index
	 * straight into it.
	 */
	private ArrayList items;
	private UserAccount user;
	private SettingsListener listener;
	/**
	 * Kept so setAutoLockTimeText can update the detail text without searching the list.
	 */
	private SettingItem autoLockItem;
        private SettingsPrefs prefs;

	public SettingsAdapter(Context context, UserAccount user, SettingsPrefs prefs) {
                this.context = context;
		this.items = new ArrayList();
		this.user = user;
                this.prefs = prefs;
		
		buildItems();
	}

	public void buildItems() {
		String title = null;
		SettingsHeaderItem headerItem = null;
		SettingItem settingItem = null;

		// username and portrait
		title = context.getResources().getString(R.string.pref_personal_settings);
		headerItem = new SettingsHeaderItem(title);
		items.add(headerItem);

		// Title and subtitle are empty because the profile flag makes getView draw this row as an
		// avatar and a name instead.
		settingItem = new SettingItem("pref_change_name", "", "", false);
		settingItem.setProfile(true);
		settingItem.setShowArrow(true);
		items.add(settingItem);

		// user email
		title = String.format(context.getString(R.string.pref_user_email), this.user.getToken());
		// The header text is the account token inserted into the pref_user_email format string.
		headerItem = new SettingsHeaderItem(title);
		items.add(headerItem);

		// user balance
		context.getResources().getInteger(R.integer.balance_factor);
		// The level is divided by 100 for display; for example, a level of 1250 gives 12.5 before
		// AppUtils.formatFloat formats it.
		float balance = this.user.getLevel() / 100.0F;
		title = String.format(context.getString(R.string.pref_user_balance), AppUtils.formatFloat(balance));
		headerItem = new SettingsHeaderItem(title);
		items.add(headerItem);

		// reading settings
		title = context.getString(R.string.pref_reading_settings);
		headerItem = new SettingsHeaderItem(title);
		items.add(headerItem);

		title = context.getString(R.string.pref_sync_bookmark);
		settingItem = new SettingItem("pref_sync_bookmark", title, "", true);
		items.add(settingItem);
		// The switch starts from the saved preference; each later tap flips it in the item and
		// reports the new state to the listener.
		settingItem.setSwitchOn(prefs.isSyncBookmark());

		title = context.getString(R.string.pref_screen_auto_lock);
		settingItem = new SettingItem("pref_screen_auto_lock", title, "", false);
		items.add(settingItem);
		this.autoLockItem = settingItem;
		autoLockItem.setShowArrow(true);
		// Shows the label for the saved lock index on the right of the row, beside the arrow.
		autoLockItem.setDetailText(prefs.getLockScreenTimeText());

		title = context.getString(R.string.pref_clear_history);
		settingItem = new SettingItem("pref_clear_history", title, "", false);
		items.add(settingItem);
		
		title = context.getString(R.string.pref_charge);
		settingItem = new SettingItem("pref_prepaid", title, "", false);
		items.add(settingItem);
	}
	
	public void setListener(SettingsListener listener) {
	      this.listener = listener;
	}

	public void setUserName(String userName) {
		user.setEmail(userName);
                notifyDataSetChanged();
	}
	
	public void setAutoLockTimeText(String timeText) {
                // Relies on buildItems having set autoLockItem, which the constructor guarantees.
                autoLockItem.setDetailText(timeText);
                notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: each call creates a new row view from its item, so item
		// changes show on the next getView.
		ViewGroup item = null;
		Object data = getItem(position);
		if (data instanceof SettingItem) {
			if (((SettingItem) data).isProfile()) {
				item = new AvatarItemView(context, (SettingItem) data);
				((AvatarItemView)item).setNameText(user.getEmail());
				String imageFilePath = StorageUtils.getAvatarPath(user.getToken());
				// The avatar is decoded at a requested 150 by 150 size only when the file exists;
				// otherwise the default drawable remains.
				if (StorageUtils.fileExists(imageFilePath)) {
					((AvatarItemView)item).setAvatar(BitmapUtils.decodeSampledBitmapFromFile(imageFilePath, 150, 150));
				}
			}
			else {
				item = new SettingItemView(context, (SettingItem) data);
			}

		} else if (data instanceof SettingsHeaderItem) {
			item = new SettingsHeaderView(context, (SettingsHeaderItem) data);
		} else {
			item = null;
		}

		return item;
	}

	@Override
	public boolean isEnabled(int position) {
		// Headers are disabled so they take no clicks or selection; setting rows follow their
		// model's enabled flag.
		if (items.get(position) instanceof SettingsHeaderItem) {
			return false;
		}
		if (items.get(position) instanceof SettingItem) {
			return ((SettingItem) items.get(position)).isEnabled();
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Only SettingItemView rows react, and AvatarItemView counts as one because it extends
		// that class.
		if (view instanceof SettingItemView) {
			// The row's handleClick runs before the key checks, so for the sync key the switch is
			// already flipped when isSwitchOn is read.
			SettingItem item = (SettingItem) ((SettingItemView)view).getModel();
			((SettingItemView) view).handleClick();
			if (item.getKey().equals("pref_change_name")) {
				// Every branch does nothing when no listener is set.
				if(listener != null){
					listener.onChangeNameClick();
				}
			} else if (item.getKey().equals("pref_sync_bookmark")) {
				if (listener != null) {
					listener.onSyncBookmarkChanged(item.isSwitchOn());
				}
			} else if (item.getKey().equals("pref_screen_auto_lock")) {
				if (listener != null) {
					listener.onLockScreenTimeClick();
				}
			}
			else if (item.getKey().equals("pref_clear_history")){
				if(listener != null){
					listener.onClearHistoryClick();
				}
			}
			else if (item.getKey().equals("pref_prepaid")){
				if(listener != null){
					listener.onPrepaidClick();
				}
			}
		}
	}
}
