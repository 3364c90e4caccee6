/*
 * Holds one user's cart of BookInfo entries, loaded in the constructor from the "books" key of a
 * SharedPreferences file named from an MD5 of the user id. saveCart writes it back. addToCart and
 * clearCart change only memory until saveCart is called.
 */
package com.sellerex.reader.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sellerex.reader.image.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCart {

	protected String prefsName;

	protected ArrayList cart;

	protected Context context;

	public ShoppingCart(Context context, String userId) {
		this.context = context;
		this.cart = new ArrayList();
		prefsName = "shoppingcart@" + AppUtils.md5(userId);
		loadCart();
	}

	public void loadCart() {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String str = prefs.getString("books", "");

		// An empty stored value leaves the current cart as it is.
		if (!TextUtils.isEmpty(str)) {
			cart.clear();

			try {
				JSONArray array = new JSONArray(str);
				int len = array.length();

				for (int i = 0; i < len; i++) {
					// getJSONObject throws on a non-object element, which ends the load; books
					// read before it remain.
					JSONObject object = array.getJSONObject(i);
					BookInfo book = new BookInfo();
					book.parseJson(object);
					cart.add(book);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	public final ArrayList getCart() {
		return cart;
	}

	/**
	 * @param newBook
	 * @return true if a book with the same id was already in the cart; it is then replaced
	 */
	public boolean addToCart(BookInfo newBook) {
		boolean found = false;
		for (int i = 0; i < cart.size(); i++) {
			BookInfo book = (BookInfo) cart.get(i);
			if (book.getId() == newBook.getId()) {
				found = true;
				// The old entry is dropped and the new one is appended, so cart [A, B, C] with a
				// new B' becomes [A, C, B']. The break right after keeps the loop from running on
				// the changed list.
				cart.remove(book);
				cart.add(newBook);
				break;
			}
		}

		if (!found) {
			cart.add(newBook);
		}

		return found;
	}

	public void saveCart() {
		if (cart != null) {
			JSONArray array = new JSONArray();

			try {
				for (Object book : cart) {
					array.put(((BookInfo) book).toJson());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("books", array.toString());
			editor.commit();
		}

	}

	/**
	 * Empties memory only; the stored cart survives until saveCart runs.
	 */
	public void clearCart() {
		if (cart != null) {
			cart.clear();
		}

	}
}
