/*
 * Rebuilds BookInfo objects from a Parcel for Android's Parcelable machinery. The typed methods do
 * the work, and the raw Creator methods delegate to them.
 */
package com.sellerex.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BookInfoCreator implements Parcelable.Creator {
    /**
     * Reads the fields in exactly the order BookInfo.writeToParcel writes them; any mismatch
     * shifts every later value.
     */
    public BookInfo readFromParcel(Parcel source) {
	BookInfo book = new BookInfo();
	book.setId(source.readInt());
	book.setUrl(source.readString());
	book.setCover(source.readString());
	book.setAuthor(source.readString());
	book.setName(source.readString());
	book.setDesc(source.readString());
	book.setAuthorDes(source.readString());
	book.setTypeString(source.readString());
	book.setTypeId(source.readInt());
	book.setPrice(source.readFloat());
	book.setOriginPrice(source.readFloat());
	book.setCommentCount(source.readInt());
	book.setAgreeCount(source.readInt());
	book.setDownCount(source.readInt());
	book.setParentId(source.readInt());
	// Any value other than 1 reads back as false.
	book.setHasRead(source.readInt() == 1);
	return book;
    }

	public BookInfo[] newBookInfoArray(int size) {
		return new BookInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newBookInfoArray(size);
	}
}
