/*
 * Carries the data for one tappable row: a title, an optional subtitle and right-hand detail text,
 * and flags for a switch, an arrow and the profile layout. The view classes read these to decide
 * which child views to show.
 */
package com.sellerex.reader.menu.settings;

public class SettingItem extends BaseSettingItem {
	private String title;

	private String detailText;

	private String subtitle;

	private boolean clickable = false;
	private boolean enabled = false;
	private boolean hasSwitch;
	private boolean switchOn = false;
	private boolean profile = false;
	private boolean showArrow = false;

	/**
	 * Every item starts enabled, with the switch off and no arrow or profile layout; callers turn
	 * these on through the setters after construction.
	 */
	public SettingItem(String key, String title, String subtitle, boolean hasSwitch) {
		this.key = key;
		this.checked = false;
		this.title = title;
		this.subtitle = subtitle;
		this.hasSwitch = hasSwitch;
		clickable = false;
		enabled = true;
	}

	public String getTitle() {
		return title;
	}

	public void setDetailText(String text){
		detailText = text;
	}

	public void setSwitchOn(boolean on) {
		switchOn = on;
	}

	public void setProfile(boolean p) {
		this.profile = p;
	}

	public void setShowArrow(boolean showArrow) {
		this.showArrow = showArrow;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public boolean hasSwitch() {
		return hasSwitch;
	}

	public boolean isSwitchOn() {
		return switchOn;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isProfile() {
		return profile;
	}

	public boolean isShowArrow() {
		return showArrow;
	}

	/**
	 * Stays null until setDetailText is called.
	 */
	public String getDetailText() {
		return detailText;
	}

}
