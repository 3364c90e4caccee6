/*
 * Parses the push list into OnlineBook objects, one per entry, overriding the whole parse. It
 * reads the list whatever the success flag says.
 */
package com.sellerex.reader.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushListResponse extends BaseResponse {
	private ArrayList pushes;

	public ArrayList getPushes() {
		return this.pushes;
	}

	@Override
	public void parse(String json) throws ResponseException {
		try {
			JSONObject jsonObj = new JSONObject(json);
			this.success = (jsonObj.optInt("success", 0) == 1);
			this.skey = jsonObj.optString("skey");
	        JSONObject resultObj = jsonObj.getJSONObject("result");
			if (resultObj == null) {
				throw new ResponseException("no yiwen things data");
			}
			// Created once and reused, so a second parse into the same object appends to the
			// earlier entries.
			if (this.pushes == null) {
				this.pushes = new ArrayList(5);
			}
			JSONArray pushArr = resultObj.getJSONArray("list");
			int size = pushArr.length();
			for (int i = 0; i < size; ++i) {
				JSONObject pushObject = pushArr.getJSONObject(i);
				OnlineBook book = new OnlineBook();
				book.setId(pushObject.optString("pushId"));
				book.setTitle(pushObject.optString("pushName"));
				// pushBanner goes to setUrl and pushUrl goes to setAuthor, so callers get the push
				// link through the author field.
				book.setUrl(pushObject.optString("pushBanner"));
				book.setAuthor(pushObject.optString("pushUrl"));
				this.pushes.add(book);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseException(e.getMessage());
		}
	}
}
