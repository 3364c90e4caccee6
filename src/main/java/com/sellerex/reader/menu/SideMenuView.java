/*
 * A list whose rows are built from LABELS by an inner adapter. Row 0 is built specially, with the
 * avatar file and the current name. Row taps are routed by position, and taps on row 0's avatar or
 * name go through onClick, all to one MenuItemClickListener. setUser and setProfileName trigger a
 * rebuild so that row 0 shows the current state.
 */
package com.sellerex.reader.menu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.reader.image.BitmapUtils;
import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.model.UserAccount;
import com.sellerex.reader.view.widget.CircleImageView;
import com.sellerex.yiwenbook.R;

/**
 * Side menu: the first row shows the user's avatar (tap to change it) and name (tap to rename);
 * each further row opens one part of the app.
 */
public class SideMenuView extends ListView implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	/**
	 * Indexed by row position. Entry 0 is a placeholder because row 0 is the profile row and never
	 * shows a string.
	 */
	private static final int[] LABELS = { 0, R.string.menu_shoppingcart,
			R.string.menu_yiwen_things, R.string.exchange_code_text,
			R.string.feedback_title_text, R.string.menu_settings, R.string.menu_logout };

	private final MenuAdapter adapter = new MenuAdapter();
	/**
	 * Every click path calls it, so it must be set before the menu can be tapped.
	 */
	private MenuItemClickListener listener;
	private UserAccount user;
	/**
	 * Shown in row 0; null or empty shows the not-set string instead.
	 */
	private String profileName;

	public SideMenuView(Context context) {
		super(context);
		init();
	}

	public SideMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	public void setMenuItemClickListener(MenuItemClickListener l) {
		listener = l;
	}

	public void setUser(UserAccount user) {
		this.user = user;
		// Each setUser resets the name to the email, replacing an earlier setProfileName.
		profileName = user == null ? null : user.getEmail();
		// The list rebuilds its rows, so row 0 reloads the avatar file as well.
		adapter.notifyDataSetChanged();
	}

	public void setProfileName(String name) {
		profileName = name;
		adapter.notifyDataSetChanged();
	}

	public BaseAdapter getMenuAdapter() {
		return adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions mirror LABELS, so reordering one requires reordering the other. Position 0 and
		// anything out of range go to doNothing.
		switch (position) {
		case 1:
			listener.openShoppingCart();
			break;
		case 2:
			listener.openThings();
			break;
		case 3:
			listener.openExchangeCode();
			break;
		case 4:
			listener.openFeedback();
			break;
		case 5:
			listener.openSettings();
			break;
		case 6:
			listener.logoutAndShowLogin();
			break;
		default:
			listener.doNothing();
			break;
		}
	}

	/**
	 * Clicks on the avatar and on the name in the first row.
	 */
	@Override
	public void onClick(View v) {
		// Any other view with this listener counts as the name; only profileRow registers views
		// here.
		if (v instanceof CircleImageView) {
			listener.showAvatarPicker();
		} else {
			listener.openChangeName();
		}
	}

	private View profileRow() {
		Context context = getContext();
		// 64 dp in pixels; at density 2.0 that gives a 128 px avatar with 32 px padding on each
		// side.
		int size = (int) (64 * getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(size / 4, size / 4, size / 4, size / 4);

		CircleImageView avatar = new CircleImageView(context);
		// The default drawable stays when there is no user or no saved avatar file.
		avatar.setImageResource(R.drawable.avatar);
		if (user != null) {
			String path = StorageUtils.getAvatarPath(user.getToken());
			if (StorageUtils.fileExists(path)) {
				// Decoded near 150×150 on every rebuild of the row, so a new avatar shows after
				// the next notifyDataSetChanged.
				avatar.setImageBitmap(BitmapUtils.decodeSampledBitmapFromFile(path, 150, 150));
			}
		}
		avatar.setOnClickListener(this);
		row.addView(avatar, new LinearLayout.LayoutParams(size, size));

		TextView name = menuText(context);
		if (TextUtils.isEmpty(profileName)) {
			name.setText(R.string.pref_not_set_name);
		} else {
			name.setText(profileName);
		}
		name.setOnClickListener(this);
		row.addView(name);
		return row;
	}

	private TextView menuText(Context context) {
		// 16 dp of padding on each side, converted to pixels.
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		// 18 is in sp, the unit setTextSize(float) uses.
		text.setTextSize(18);
		text.setPadding(pad, pad, pad, pad);
		return text;
	}

	private class MenuAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Seven rows: the profile row plus six labels.
			return LABELS.length;
		}

		@Override
		public Object getItem(int position) {
			// Row 0 gives the Integer 0, not a string resource.
			return Integer.valueOf(LABELS[position]);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is never reused; each call builds a new view, so row 0 always shows the
			// current user and name.
			if (position == 0) {
				return profileRow();
			}
			TextView text = menuText(getContext());
			text.setText(LABELS[position]);
			return text;
		}
	}
}
