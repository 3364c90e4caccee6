/*
 * A caption row that takes no clicks; its key is empty, so no click branch matches it.
 */
package com.sellerex.reader.menu.settings;

public class SettingsHeaderItem extends BaseSettingItem {

	private String title;

	public SettingsHeaderItem(String title) {
		this.title = title;
		key = "";
		checked = false;
	}

	public String getTitle() {
		return title;
	}
}
