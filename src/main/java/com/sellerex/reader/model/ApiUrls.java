/*
 * Builds the request URLs for the reader's web API as plain strings, one static method per
 * endpoint, all under the same base address. Free-text values such as comment content and a new
 * name go through Uri.encode, while skey, ids and account names are concatenated as given.
 */
package com.sellerex.reader.model;

import android.net.Uri;

public class ApiUrls {
	public static String rechargeUrl() {
		return "http://api.reader.example/recharge";
	}

	public static String startUpUrl(String skey) {
		// A null skey yields the bare endpoint with no query. In the other methods a null skey is
		// concatenated as the text null.
		String suffix = (skey == null) ? "" : ("?skey=" + skey);
		return "http://api.reader.example/startUp" + suffix;
	}

	public static String bookAgreeUrl(String skey, int bookId) {
		return "http://api.reader.example/bookagree?skey=" + skey
				+ "&bookId=" + bookId;
	}

	public static String bookCommentUrl(String skey, int bookId, int page) {
		return "http://api.reader.example/bookcomment?skey=" + skey
				+ "&bookId=" + bookId + "&page=" + page;
	}

	public static String addBookCommentUrl(String skey, int bookId,
			String content) {
		// For example, skey k, book 7 and content "a b" give
		// addbookcomment?skey=k&bookId=7&content=a%20b, because Uri.encode turns the space into
		// %20.
		return "http://api.reader.example/addbookcomment?skey="
				+ skey + "&bookId=" + bookId + "&content=" + Uri.encode(content);
	}

	// the password goes in the request body, not in the url
	public static String loginUrl(String account) {
		// String.format places the account after email= exactly as passed.
		return String.format("http://api.reader.example"
				+ "/login?email=%s", new Object[] { account });
	}

	public static String buyUrl() {
		return "http://api.reader.example/buy";
	}

	public static String pushUrl(String skey) {
		return "http://api.reader.example/push?skey=" + skey;
	}

	// the password goes in the request body, not in the url
	public static String registerUrl(String account) {
		return String.format("http://api.reader.example"
				+ "/register?email=%s", new Object[] { account });
	}

	public static String guestbookUrl() {
		return "http://api.reader.example/guestbook";
	}

	public static String categoryUrl(String skey) {
		return "http://api.reader.example/category?skey=" + skey;
	}

	/**
	 * typeId is a String here and is appended without encoding.
	 */
	public static String typeListUrl(String skey, String typeId) {
		return "http://api.reader.example/typeList?skey=" + skey
				+ "&typeId=" + typeId;
	}

	public static String activityUrl(String skey) {
		return "http://api.reader.example/activity?skey=" + skey;
	}

	public static String changeNameUrl(String skey, String name) {
		return "http://api.reader.example/changename?skey=" + skey
				+ "&name=" + Uri.encode(name);
	}

	public static String recommendListUrl(String skey) {
		return "http://api.reader.example/recommentList?skey=" + skey;
	}

	public static String useCodeUrl(String skey) {
		return "http://api.reader.example/usecode?skey=" + skey;
	}
}
