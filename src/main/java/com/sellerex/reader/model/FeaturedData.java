/*
 * Holds the three sections of the featured page, banner, top three and list, each with a name, a
 * description and its books. Only the book lists have getters; FeaturedResponse writes the names
 * and descriptions, but nothing here reads them back.
 */
package com.sellerex.reader.model;

import java.util.ArrayList;

public class FeaturedData {
	private String bannerName;
	private String bannerDesc;
	/**
	 * Stays null when the reply's banner array is empty; the same holds for the other two book
	 * lists.
	 */
	private ArrayList bannerBooks;
	private String top3Name;
	private String top3Desc;
	private ArrayList top3Books;
	private String listName;
	private String listDesc;
	private ArrayList listBooks;

	public ArrayList getBannerBooks() {
		return this.bannerBooks;
	}

	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}

	public void setBannerBooks(ArrayList bannerBooks) {
		this.bannerBooks = bannerBooks;
	}

	public void setBannerDesc(String bannerDesc) {
		this.bannerDesc = bannerDesc;
	}

	public ArrayList getTop3Books() {
		return this.top3Books;
	}

	public void setTop3Books(ArrayList top3Books) {
		this.top3Books = top3Books;
	}

	public ArrayList getListBooks() {
		return this.listBooks;
	}

	public void setListBooks(ArrayList listBooks) {
		this.listBooks = listBooks;
	}
	
	public void setTop3Name(String top3Name) {
		this.top3Name = top3Name;
	}

	public void setTop3Desc(String top3Desc) {
		this.top3Desc = top3Desc;
	}
	
	public void setListName(String listName) {
		this.listName = listName;
	}

	public void setListDesc(String listDesc) {
		this.listDesc = listDesc;
	}
}
