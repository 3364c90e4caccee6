/*
 * Mutable holder for a user's profile fields, token, level and owned book ids. It also has a
 * public static current slot that any code can read or assign. clearUserData wipes the profile in
 * memory and clears the preferences file named after the user id.
 */
package com.sellerex.reader.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class UserAccount {

    protected String userId;

	protected String nickname;

	protected String phone;

	protected String email;

	protected String token;

	protected String birthday;

	protected String gender;

	protected String avatarUrl;

	protected int level;

	/**
	 * Created lazily by addBookId, so it is null until the first id is added.
	 */
	protected ArrayList bookIds;
	
	/**
	 * Starts null and is set only by assignment from outside this class.
	 */
	public static UserAccount current = null;
	
	public String getUserId() {
		return userId;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
	/**
	 * Resets every profile field to an empty string and level to 0, then clears the user's own
	 * preferences file, named before the id is reset; bookIds is left untouched.
	 */
	public void clearUserData(Context context) {
		// For userId "42" this opens the file "42_usr".
		SharedPreferences prefs = context.getSharedPreferences(
				getUserId() + "_usr", Context.MODE_PRIVATE);
		this.userId = "";
		this.token = "";
		this.nickname = "";
		this.phone = "";
		this.avatarUrl = "";
		this.email = "";
		this.gender = "";
		this.birthday = "";
		this.level = 0;

		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		// clear followed by commit erases every key in that file synchronously.
		editor.commit();
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getToken() {
		return token;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public void addBookId(int bookId) {
		if (bookIds == null) {
			bookIds = new ArrayList();
		}

		// Duplicates are not checked, so the same id can be stored twice.
		bookIds.add(Integer.valueOf(bookId));
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}


	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}


	public String getEmail() {
		return email;
	}
	
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public int getLevel() {
		return level;
	}
	

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
}
