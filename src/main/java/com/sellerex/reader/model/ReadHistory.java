/*
 * Keeps one user's read history, most recent first, and persists it as a JSON array under
 * "read_history" in a SharedPreferences file named from an MD5 of the user id. The constructor
 * loads stored entries. addToHistory, removeBook, removeBookById and clearHistory change only
 * memory, so saveHistory must follow to persist them.
 */
package com.sellerex.reader.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sellerex.reader.image.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadHistory {

	private Context context;

	private ArrayList history;

	private String prefsName;

	private String userId;

	public ReadHistory(Context context, String userId) {
		this.context = context;
		this.userId = userId;
		history = new ArrayList();
		prefsName = "history@" + AppUtils.md5(userId);
		loadHistory();
	}

	public void loadHistory() {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String books = prefs.getString("read_history", "");
		// When nothing is stored, the current list is kept; otherwise it is replaced.
		if (!TextUtils.isEmpty(books)) {
			history.clear();

			try {
				JSONArray array = new JSONArray(books);
				int len = array.length();

				for (int i = 0; i < len; i++) {
					// optJSONObject gives null for elements that are not objects, so those are
					// skipped instead of aborting the load.
					JSONObject obj = array.optJSONObject(i);
					if (obj != null) {
						BookInfo book = new BookInfo();
						book.parseJson(obj);
						history.add(book);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Returns this so calls can be chained, as in clearHistory().saveHistory().
	 */
	public ReadHistory clearHistory() {
		history.clear();
		return this;
	}

	public final ArrayList getHistory() {
		return history;
	}

	public void removeBook(BookInfo bookInfo) {
		removeBookById(bookInfo.getId());
	}

	/**
	 * Only the first entry with the id is removed; an unknown id leaves the list unchanged.
	 */
	public void removeBookById(int bookId) {
		for (int i = 0; i < history.size(); i++) {
			BookInfo book = (BookInfo) history.get(i);
			if (book.getId() == bookId) {
				history.remove(i);
				break;
			}
		}

	}

	/** Moves the book to the front of the history, keeping an existing entry with the same id. */
	public void addToHistory(BookInfo bookInfo) {
		BookInfo b = null;
		for (int i = 0; i < history.size(); i++) {
			BookInfo book = (BookInfo) history.get(i);

			if (book.getId() == bookInfo.getId()) {
				// The stored instance is reused, so its fields win over those of the passed-in
				// bookInfo.
				b = (BookInfo) history.remove(i);
				break;
			}
		}

		if (b == null) {
			b = bookInfo;
		}

		// For history [A, B, C], adding B gives [B, A, C] and adding a new D gives [D, B, A, C];
		// the list has no size limit.
		history.add(0, b);
	}

	public void saveHistory() {
		JSONArray array = new JSONArray();
		for (Iterator iterator = history.iterator(); iterator.hasNext();) {
			BookInfo book = (BookInfo) iterator.next();
			// The try is inside the loop, so a book that fails to convert is skipped and the rest
			// are still saved.
			try {
				array.put(book.toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("read_history", array.toString());
		editor.commit();
	}
}
