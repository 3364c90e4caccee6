/*
 * Plain holder for a listed book's id, title, URL and author, with a cover cache key derived from
 * the URL.
 */
package com.sellerex.reader.model;

import com.sellerex.reader.image.AppUtils;

public class OnlineBook
{

	private String id;
	private String title;
	private String url;
	private String author;

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	/**
	 * The MD5 of url is used, so entries with the same URL share one cached cover.
	 */
	public String getCoverKey() {
		return AppUtils.md5(url);
	}

	public void setUrl(String url) {
		this.url = url;
	}


	public void setAuthor(String author) {
		this.author = author;
	}

}
