/*
 * Holds one book comment with its ids, text, author name, creation time and header string. Only
 * the id, content, time and user name have getters.
 */
package com.sellerex.reader.model;

public class CommentItem {
	private int id;
	private int bookId;
	private int uid;
	private String content;
	private String userName;
	/**
	 * Filled with optLong, so a missing createTime reads as 0.
	 */
	private long createTime;
	private String header;

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public long getCreateTime() {
		return this.createTime;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return this.userName;
	}
}
