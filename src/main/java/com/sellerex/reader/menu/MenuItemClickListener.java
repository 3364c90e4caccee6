/*
 * SideMenuView calls these: the first two from the profile row, the rest by row position.
 */
package com.sellerex.reader.menu;

/**
 * One callback per entry of the side menu.
 */
public interface MenuItemClickListener {
	/**
	 * For a tap on the avatar; openChangeName is for the name.
	 */
	public void showAvatarPicker();

	public void openChangeName();

	public void openShoppingCart();

	public void openThings();

	public void openExchangeCode();

	public void openFeedback();

	public void openSettings();

	public void logoutAndShowLogin();

	/**
	 * For taps on row 0 outside the avatar and name.
	 */
	public void doNothing();
}
