/*
 * Turns an account reply into a LoginResponse, stores its user on the owning AccountRepository and
 * reports the outcome to that repository's listener. The remember flag is handed to LoginResponse
 * unchanged.
 */
package com.sellerex.reader.model;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class AccountResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	final AccountRepository owner;
	final boolean remember;

	AccountResponseHandler(AccountRepository owner, boolean remember) {
		this.owner = owner;
		this.remember = remember;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String responseJson;
		LoginResponse response = null;
		try {
			responseJson = new String(responseBody, "UTF-8");
			Log.v("reader", "account response length " + responseJson.length());
			response = new LoginResponse(this.remember);
			response.parse(responseJson);
			// Skipped when decoding or parsing throws, so the previous user stays in place.
			this.owner.user = response.getUser();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ResponseException e) {
			// a failed parse is reported to the listener below
		}if (this.owner.listener != null) {
			// Only a parsed reply with success set goes to onBookAdded. A JSON failure, a success
			// flag other than 1 or an encoding error goes to onBookRemoved, with a null argument
			// in the encoding case.
			if ((response != null) && (response.success))
				this.owner.listener.onBookAdded(response);
			else
				this.owner.listener.onBookRemoved(response);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// Transport and HTTP errors are reported the same way as a rejected reply, but always with
		// a null response.
		if (this.owner.listener != null) {
			this.owner.listener.onBookRemoved(null);
		}
	}
}
