/*
 * Parses the featured page reply into FeaturedData. The result's list object must carry banner,
 * top3 and list arrays. From each array only the first entry is used, and its bookList goes
 * through BookInfoListResponse.parseBooks.
 */
package com.sellerex.reader.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedResponse extends BaseResponse {
	private FeaturedData data;

	public FeaturedData getData() {
		return this.data;
	}

	@Override
	protected void parseData(JSONObject resultObj) throws ResponseException {
		if (resultObj == null) {
			throw new ResponseException("no good things data");
		}
		try {
			// Assigned before parsing, so a JSON error partway through leaves getData returning a
			// partly filled object.
			this.data = new FeaturedData();
			JSONObject listObj = resultObj.getJSONObject("list");

			// getJSONArray throws if a section is missing, which ends the parse with a
			// ResponseException. An empty section is only skipped.
			JSONArray bannerArr = listObj.getJSONArray("banner");
			if (bannerArr.length() > 0) {
				JSONObject bannerObj = bannerArr.getJSONObject(0);
				this.data.setBannerName(bannerObj.optString("name"));
				this.data.setBannerDesc(bannerObj.optString("desc"));
				// A missing bookList reaches parseBooks as null and becomes an empty list.
				JSONArray bookArr = bannerObj.optJSONArray("bookList");
				BookInfoListResponse booksResponse = new BookInfoListResponse();
		 		booksResponse.parseBooks(bookArr);
				this.data.setBannerBooks(booksResponse.getBooks());
			}
			JSONArray top3Arr = listObj.getJSONArray("top3");
			if (top3Arr.length() > 0) {
				JSONObject top3Obj = top3Arr.getJSONObject(0);
				this.data.setTop3Name(top3Obj.optString("name"));
				this.data.setTop3Desc(top3Obj.optString("desc"));
				JSONArray bookArr = top3Obj.optJSONArray("bookList");
				BookInfoListResponse booksResponse = new BookInfoListResponse();
		 		booksResponse.parseBooks(bookArr);
				this.data.setTop3Books(booksResponse.getBooks());
			}
			JSONArray listArr = listObj.getJSONArray("list");
			if (listArr.length() > 0) {
				// Entries after the first are ignored; a list array of three sections yields only
				// the first section's books.
				JSONObject obj = listArr.getJSONObject(0);
				this.data.setListName(obj.optString("name"));
				this.data.setListDesc(obj.optString("desc"));
				JSONArray bookArr = obj.optJSONArray("bookList");
				BookInfoListResponse booksResponse = new BookInfoListResponse();
		 		booksResponse.parseBooks(bookArr);
				this.data.setListBooks(booksResponse.getBooks());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseException(e.getMessage());
		}
	}
}
