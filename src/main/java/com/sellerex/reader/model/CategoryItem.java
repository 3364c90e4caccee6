/*
 * Holds one book category from the category list: its numeric type id, a parent id kept as text, a
 * display name, a latest-book and a hot-book string, and a total count.
 */
package com.sellerex.reader.model;

public class CategoryItem {
	private int typeId;
	private String parentId;
	private String typeName;
	private String latestBook;
	private String hotBook;
	/**
	 * CategoryListResponse keeps an item only when this total is above 0.
	 */
	private int total;

	public int getTypeId() {
		return this.typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getTypeName() {
		return this.typeName;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getLatestBook() {
		return this.latestBook;
	}

	public void setLatestBook(String latestBook) {
		this.latestBook = latestBook;
	}

	public String getHotBook() {
		return this.hotBook;
	}

	public void setHotBook(String hotBook) {
		this.hotBook = hotBook;
	}

	public int getTotal() {
		return this.total;
	}
}
