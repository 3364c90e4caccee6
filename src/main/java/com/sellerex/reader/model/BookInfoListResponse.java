/*
 * Parses a list of books from a reply into BookInfo objects. parseData pulls out the list array
 * and passes it to parseBooks, which BookGroupListResponse and FeaturedResponse also call directly
 * for nested book arrays.
 */
package com.sellerex.reader.model;

import com.sellerex.reader.image.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookInfoListResponse extends BaseResponse {
	private ArrayList books;

	public ArrayList getBooks() {
		return this.books;
	}

	public void parseBooks(JSONArray bookObjArr) {
		// A null array gives size 0, so getBooks returns an empty list rather than null.
		int size = (bookObjArr == null) ? 0 : bookObjArr.length();
		this.books = new ArrayList(size);
		for (int i = 0; i < size; ++i) {
			// optJSONObject returns null for entries that are not objects, and those entries are
			// skipped.
			JSONObject bookObj = bookObjArr.optJSONObject(i);
			if (bookObj != null) {
				BookInfo book = new BookInfo();
				book.setId(bookObj.optInt("bookId"));
				String url = bookObj.optString("bookUrl");
				// relative paths are resolved against the content server
				if (url.startsWith("/") || !(url.startsWith("http://") || url.startsWith("https://")))
					url = "http://cms.reader.example" + bookObj.optString("bookUrl");
				book.setUrl(AppUtils.encodeUrlFileName(url));
				url = bookObj.optString("bookCover");
				// Covers follow the same prefix rule as book URLs.
				if (url.startsWith("/") || !(url.startsWith("http://") || url.startsWith("https://")))
					url = "http://cms.reader.example" + bookObj.optString("bookCover");
				book.setCover(AppUtils.encodeUrlFileName(url));
				book.setAuthor(bookObj.optString("bookAuthor"));
				book.setName(bookObj.optString("bookName"));
				book.setDesc(bookObj.optString("bookDes"));
				book.setAuthorDes(bookObj.optString("authorDes"));
				book.setTypeString(bookObj.optString("typeString"));
				book.setTypeId(bookObj.optInt("typeId"));
				// Missing prices default to 0 here rather than NaN.
				book.setPrice((float) bookObj.optDouble("price", 0.0D));
				book.setOriginPrice((float) bookObj.optDouble("originPrice",
						0.0D));
				book.setCommentCount(bookObj.optInt("commentCount"));
				book.setAgreeCount(bookObj.optInt("agreeCount"));
				book.setDownCount(bookObj.optInt("downCount"));
				book.setParentId(bookObj.optInt("parentId"));
				this.books.add(book);
			}
		}
	}

	@Override
	protected void parseData(JSONObject resultObj) throws ResponseException {
		if (resultObj == null) {
			throw new ResponseException("no books list data");
		}
		try {
			JSONArray bookObjArr = resultObj.getJSONArray("list");
			parseBooks(bookObjArr);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseException(e.getMessage());
		}
	}
}
