/*
 * Holds the state every entry in the settings list shares: a key that click handling matches on, a
 * checked flag, and whether a divider is drawn under the row.
 */
package com.sellerex.reader.menu.settings;

public abstract class BaseSettingItem {
	protected String key;
	protected boolean checked;

	protected boolean clickable = false;
	protected boolean showBottomDivider = false;

	public void setChecked(boolean check) {
		checked = check;
	}

	public String getKey() {
		return key;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean hasBottomDivider() {
		return showBottomDivider;
	}

}
