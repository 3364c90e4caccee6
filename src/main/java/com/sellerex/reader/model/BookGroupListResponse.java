/*
 * Parses a list of book groups from a successful reply, reusing BookInfoListResponse.parseBooks to
 * build each group's books. Any JSON error in the list aborts the parse with a ResponseException.
 */
package com.sellerex.reader.model;

import com.sellerex.reader.image.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookGroupListResponse extends BaseResponse {
	private ArrayList groups;

	public ArrayList getGroups() {
		return this.groups;
	}

	@Override
	public void parseData(JSONObject resultObj) throws ResponseException {
		if (resultObj == null) {
			throw new ResponseException("no book things data");
		}
		try {
			JSONArray groupArr = resultObj.getJSONArray("list");
			int size = groupArr.length();
			// Created before the loop, so an error partway through leaves a partial list in place.
			this.groups = new ArrayList(size);

			for (int i = 0; i < size; ++i) {
				JSONObject groupObj = groupArr.getJSONObject(i);
				BookGroup group = new BookGroup();
				group.setName(groupObj.optString("name"));
				group.setCover(AppUtils.encodeUrlFileName(groupObj
						.optString("cover")));
				group.setUrl(groupObj.optString("url"));
				JSONArray bookObjArr = groupObj.optJSONArray("books");
				// A group without a books array is dropped, so the result can be shorter than the
				// reply's list. An empty array still keeps the group.
				if (bookObjArr != null) {
					BookInfoListResponse booksResponse = new BookInfoListResponse();
					booksResponse.parseBooks(bookObjArr);
					group.setBooks(booksResponse.getBooks());
					this.groups.add(group);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseException(e.getMessage());
		}
	}
}
