/*
 * Parses the login or register reply into a UserAccount plus the server's error message. Unlike
 * BaseResponse it has no success branch and always reads the result object, so the message and any
 * user are taken from failed replies too.
 */
package com.sellerex.reader.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends BaseResponse {
	private UserAccount user;
	private boolean remember = true;
	private String errorMsg = null;

	public LoginResponse(boolean remember) {
		this.remember = remember;
	}

	public UserAccount getUser() {
		return this.user;
	}

	@Override
	public void parse(String json) throws ResponseException {
		try {
			JSONObject jsonObj = new JSONObject(json);
			this.success = (jsonObj.optInt("success", 0) == 1);
			this.skey = jsonObj.optString("skey");
			parseUser(jsonObj.getJSONObject("result"));
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON error marks the reply as failed before rethrowing, so AccountResponseHandler
			// picks the failure callback.
			this.success = false;
			throw new ResponseException(e.getMessage());
		}
	}

	public String getErrorMsg() {
		return this.errorMsg;
	}

	protected void parseUser(JSONObject resultObj) throws ResponseException {
		if (resultObj == null) {
			throw new ResponseException("no user data when login");
		}
		this.errorMsg = resultObj.optString("errorMsg");
		JSONObject userObj = resultObj.optJSONObject("user");
		// Without a user object, user stays null for a new response and userBooks is not read.
		if (userObj != null) {
			if (this.user == null) {
				this.user = new UserAccount();
			}
			this.user.setUserId(userObj.optString("uid"));
			this.user.setToken(userObj.optString("email"));
			this.user.setAvatarUrl(userObj.optString("mobile"));
			this.user.setEmail(userObj.optString("name"));
			this.user.setGender(userObj.optString("header"));
			this.user.setNickname(userObj.optString("password"));
			this.user.setPhone(userObj.optString("skey"));
			this.user.setBirthday(userObj.optString("usercol"));
			// Missing string keys become empty strings, and a missing balance becomes 0.
			this.user.setLevel(userObj.optInt("balance"));
			JSONArray userBooksArr = resultObj.optJSONArray("userBooks");
			if (userBooksArr != null)
				for (int i = 0; i < userBooksArr.length(); ++i)
					try {
						// A non-integer entry is printed and skipped; later ids are still added.
						int bookId = userBooksArr.getInt(i);
						this.user.addBookId(bookId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
		}
	}
}
