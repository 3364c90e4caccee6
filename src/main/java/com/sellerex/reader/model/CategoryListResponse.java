/*
 * Parses the category list, keeping only categories with a positive total. It overrides the whole
 * parse instead of the parseData hook. A reply whose success flag is not 1 leaves the list
 * untouched.
 */
package com.sellerex.reader.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListResponse extends BaseResponse {
	private ArrayList categories;

	public ArrayList getCategories() {
		return this.categories;
	}

	@Override
	public void parse(String json) throws ResponseException {
		try {
			JSONObject jsonObj = new JSONObject(json);
			this.success = (jsonObj.optInt("success", 0) == 1);
			this.skey = jsonObj.optString("skey");
			if (this.success) {
				JSONObject resultObj = jsonObj.getJSONObject("result");
				if (resultObj == null) {
					throw new ResponseException("no yiwen things data");
				}
				// The list is created once and reused, so parsing a second reply into the same
				// object appends to it.
				if (this.categories == null) {
					this.categories = new ArrayList(5);
				}
				JSONArray itemArr = resultObj.getJSONArray("list");
				int size = itemArr.length();
				for (int i = 0; i < size; ++i) {
					JSONObject itemObj = itemArr.getJSONObject(i);
					CategoryItem item = new CategoryItem();
					item.setTypeId(itemObj.optInt("typeId"));
					item.setParentId(itemObj.optString("parentIdd"));
					item.setTypeName(itemObj.optString("typeName"));
					item.setLatestBook(itemObj.optString("latestBook"));
					item.setHotBook(itemObj.optString("hotBook"));
					item.setTotal(itemObj.optInt("total"));
					// For example, items with totals 3, 0 and 5 leave two entries, in reply order.
					if (item.getTotal() > 0)
						this.categories.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseException(e.getMessage());
		}
	}
}
