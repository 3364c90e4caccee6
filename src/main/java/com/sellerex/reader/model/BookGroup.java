/*
 * Holds one named group of books with a cover and a link, and hands the books out as a typed
 * array.
 */
package com.sellerex.reader.model;

import java.util.ArrayList;

public class BookGroup {
	private String name;
	private String cover;
	private String url;
	private ArrayList books;

	public void setName(String name) {
		this.name = name;
	}

	public void setBooks(ArrayList books) {
		this.books = books;
	}

	public BookInfo[] getBookArray() {
		if (this.books == null)
			return null;
		BookInfo[] array = new BookInfo[this.books.size()];
		// The list must hold only BookInfo objects, or toArray throws ArrayStoreException. An
		// empty list gives an empty array, not null.
		return ((BookInfo[]) this.books.toArray(array));
	}

	public String getName() {
		return this.name;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCover() {
		return this.cover;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}
}
