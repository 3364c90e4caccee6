/*
 * Models one book as received from the API, passed between Android components as a Parcelable and
 * written back to JSON. parseJson and toJson use the same keys, so feeding a toJson result to
 * parseJson restores every field. writeToParcel and BookInfoCreator must list the fields in the
 * same order. BookInfoListResponse fills books through the setters instead of parseJson.
 */
package com.sellerex.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellerex.reader.image.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfo implements Parcelable {
	private int id;
	private String url;
	private String cover;
	private String author;
	private String name;
	private String desc;
	private String authorDes;
	private String typeString;
	private int typeId;
	private float price;
	private float originPrice;
	private int commentCount;
	private int agreeCount;
	private int downCount;
	private int parentId;
	/**
	 * Starts false, and BookInfoListResponse never sets it, so books from a list reply read as
	 * unread.
	 */
	private boolean hasRead = false;

	public int getId() {
		return this.id;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void parseJson(JSONObject json) {
		// A null object leaves every field untouched.
		if (json != null) {
			this.id = json.optInt("bookId");
			this.url = json.optString("bookUrl");
			this.cover = json.optString("bookCover");
			this.author = json.optString("bookAuthor");
			this.name = json.optString("bookName");
			this.desc = json.optString("bookDes");
			this.authorDes = json.optString("authorDes");
			this.typeString = json.optString("typeString");
			this.typeId = json.optInt("typeId");
			// optDouble without a default returns NaN for a missing key, so an absent price
			// becomes Float.NaN here. BookInfoListResponse uses a default of 0 instead.
			this.price = ((float) json.optDouble("price"));
			this.originPrice = ((float) json.optDouble("originPrice"));
			this.commentCount = json.optInt("commentCount");
			this.agreeCount = json.optInt("agreeCount");
			this.downCount = json.optInt("downCount");
			this.parentId = json.optInt("parentId");
			this.hasRead = json.optBoolean("hasRead");
		}
	}

	public void setHasRead(boolean hasRead) {
		this.hasRead = hasRead;
	}

	public String getUrl() {
		return this.url;
	}

	public void setOriginPrice(float originPrice) {
		this.originPrice = originPrice;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCover() {
		return this.cover;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAgreeCount(int agreeCount) {
		this.agreeCount = agreeCount;
	}

	public String getName() {
		return this.name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDownCount(int downCount) {
		this.downCount = downCount;
	}

	@Override
	public int describeContents() {
	    // No file descriptors are written, so the content flags are 0.
	    return 0;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setAuthorDes(String authorDes) {
		this.authorDes = authorDes;
	}

	/**
	 * Derived from the name alone through AppUtils.md5, with .epub appended; the id plays no part.
	 */
	public String getFileName() {
		return AppUtils.md5(this.name) + ".epub";
	}

	public void setTypeString(String typeString) {
		this.typeString = typeString;
	}

	public String getAuthorDes() {
		return this.authorDes;
	}

	public String getTypeString() {
		return this.typeString;
	}

	public float getPrice() {
		return this.price;
	}

	public float getOriginPrice() {
		return this.originPrice;
	}

	public int getCommentCount() {
		return this.commentCount;
	}

	public int getAgreeCount() {
		return this.agreeCount;
	}

	public void incrementAgreeCount() {
		// Changes only the local count; nothing here contacts the server.
		this.agreeCount += 1;
	}

	public boolean isHasRead() {
		return this.hasRead;
	}

	/**
	 * JSONObject rejects non-finite numbers, so this throws JSONException when price or
	 * originPrice is NaN or infinite, for example after parseJson read a reply without a price.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("bookId", this.id);
		json.put("bookUrl", this.url);
		json.put("bookCover", this.cover);
		json.put("bookAuthor", this.author);
		json.put("bookName", this.name);
		json.put("bookDes", this.desc);
		json.put("authorDes", this.authorDes);
		json.put("typeString", this.typeString);
		json.put("typeId", this.typeId);
		json.put("price", this.price);
		json.put("originPrice", this.originPrice);
		json.put("commentCount", this.commentCount);
		json.put("agreeCount", this.agreeCount);
		json.put("downCount", this.downCount);
		json.put("parentId", this.parentId);
		json.put("hasRead", this.hasRead);
		return json;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order in BookInfoCreator.readFromParcel. Adding or
		// moving a field needs the same change there, or every later field is read into the wrong
		// setter.
		dest.writeInt(this.id);
		dest.writeString(this.url);
		dest.writeString(this.cover);
		dest.writeString(this.author);
		dest.writeString(this.name);
		dest.writeString(this.desc);
		dest.writeString(this.authorDes);
		dest.writeString(this.typeString);
		dest.writeInt(this.typeId);
		dest.writeFloat(this.price);
		dest.writeFloat(this.originPrice);
		dest.writeInt(this.commentCount);
		dest.writeInt(this.agreeCount);
		dest.writeInt(this.downCount);
		dest.writeInt(this.parentId);
		// hasRead travels as 1 or 0 and is read back as true only for 1.
		dest.writeInt(this.hasRead ? 1 : 0);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild BookInfo instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new BookInfoCreator();
}
