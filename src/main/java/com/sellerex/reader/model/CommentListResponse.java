/*
 * Parses one page of book comments from a successful reply, along with the total page count the
 * server reports.
 */
package com.sellerex.reader.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListResponse extends BaseResponse {
	private ArrayList comments;
	private int totalPage = 0;

	public ArrayList getComments() {
		return this.comments;
	}

	@Override
	protected void parseData(JSONObject resultObj) throws ResponseException {
		if (resultObj == null)
			throw new ResponseException("no comments list data");
		try {
			// The comments sit under commentList, not under list as in the other list replies.
			JSONArray commentArr = resultObj.getJSONArray("commentList");
			int size = commentArr.length();
			// A fresh list is made on each parse, so reusing the object replaces earlier comments
			// rather than appending.
			this.comments = new ArrayList(size);
			for (int i = 0; i < size; ++i) {
				JSONObject commentObj = commentArr.getJSONObject(i);
				CommentItem item = new CommentItem();
				item.setId(commentObj.optInt("id"));
				item.setBookId(commentObj.optInt("book_id"));
				item.setUid(commentObj.optInt("uid"));
				item.setContent(commentObj.optString("content"));
				item.setCreateTime(commentObj.optLong("createTime"));
				item.setUserName(commentObj.optString("userName"));
				item.setHeader(commentObj.optString("header"));
				this.comments.add(item);
			}
			// Read after the loop, so a bad comment entry throws before this line and totalPage
			// keeps its previous value, which is 0 for a new object.
			this.totalPage = resultObj.optInt("totalPage");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ResponseException(e.getMessage());
		}
	}

	public int getTotalPage() {
		return this.totalPage;
	}
}
