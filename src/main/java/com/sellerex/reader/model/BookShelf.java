/*
 * Keeps one user's shelf of BookInfo entries in memory and persists it as a JSON array under the
 * "books" key of a SharedPreferences file. The file name is derived from an MD5 of the user id.
 * The constructor loads at once. Callers change the list through addBook, removeBook or the
 * returned list itself, and must call saveBooks to persist the changes. When nothing is stored and
 * first_flag reads true, loading seeds the bundled default book and copies its EPUB asset into the
 * user's book directory.
 */
package com.sellerex.reader.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.image.StorageUtils;
import com.sellerex.yiwenbook.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookShelf {

	protected Context context;

	protected String prefsName;

	protected ArrayList books;

	protected String userId;

	public BookShelf(Context context, String userId) {
		this.context = context;
		this.books = new ArrayList();
		// Each user gets a separate file: "myBooks@" followed by the MD5 of the id.
		this.prefsName = "myBooks@" + AppUtils.md5(userId);
		this.userId = userId;
		loadBooks();
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Linear scan by id; an empty shelf gives false.
	 */
	public boolean hasBook(int bookId) {
		if (books != null) {
			for (Iterator iterator = books.iterator(); iterator.hasNext();) {
				BookInfo book = (BookInfo) iterator.next();

				if (book.getId() == bookId) {
					return true;
				}
			}

		}

		return false;
	}

	/**
	 * 
	 * @param bookInfo
	 * @return true if a book with the same id is already on the shelf
	 */
	public boolean addBook(BookInfo bookInfo) {
		boolean found = false;
		for (int i = 0; i < books.size(); i++) {
			BookInfo book = (BookInfo) books.get(i);
			if (book.getId() == bookInfo.getId()) {
				found = true;
				break;
			}
		}

		// A duplicate id is not added and the existing entry is kept, so a true result means the
		// shelf did not change.
		if (!found) {
			books.add(bookInfo);
		}
		return found;
	}

	public void loadBooks() {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		boolean isFirstFlag = prefs.getBoolean("first_flag", true);
		String jsonStr = prefs.getString("books", "");
		// The empty default means no list has been stored yet.
		if (TextUtils.isEmpty(jsonStr)) {
			if (isFirstFlag) {
				// on first start the shelf holds the bundled default book
				BookInfo book = new BookInfo();
				// The id -1 is what BookShelfAdapter treats as the bundled book, showing its
				// packaged cover instead of loading one.
				book.setId(-1);
				book.setName(context.getString(R.string.book_default_0_name));
				book.setHasRead(true);
				books.add(book);

				String bookFile = StorageUtils.getBookPath(userId)
						+ "/default_book_0.epub";

				try {
					// The asset is copied only when the file is missing. An IOException is just
					// printed, and the shelf entry stays even if the copy fails.
					if (!StorageUtils.fileExists(bookFile)) {
						StorageUtils.copyAssetToFile(context,
								"book/default_book_0.epub", bookFile);
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		} else {
			// Clearing first makes a reload replace the in-memory list rather than append to it.
			books.clear();

			try {
				JSONArray array = new JSONArray(jsonStr);
				int len = array.length();

				for (int i = 0; i < len; i++) {
					JSONObject obj = array.getJSONObject(i);
					BookInfo book = new BookInfo();
					book.parseJson(obj);
					books.add(book);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void removeBook(BookInfo book) {
		books.remove(book);
	}

	/**
	 * Returns the live list, so changes made through it show up on the shelf and in the next
	 * saveBooks.
	 */
	public final ArrayList getBooks() {
		return books;
	}

	public void saveBooks() {
		if (books != null) {
			JSONArray array = new JSONArray();

			try {
				for (Object book : books) {
					array.put(((BookInfo) book).toJson());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			SharedPreferences prefs = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("books", array.toString());
			// commit writes synchronously; its result is ignored.
			editor.commit();
		}
	}

}
