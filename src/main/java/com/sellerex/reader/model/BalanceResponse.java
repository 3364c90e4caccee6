/*
 * Reads an account balance from a successful reply and an error message from a failed one, through
 * the BaseResponse parse hooks.
 */
package com.sellerex.reader.model;

import org.json.JSONObject;

public class BalanceResponse extends BaseResponse {
	private String errorMsg;
	private int balance;

	public int getBalance() {
		return this.balance;
	}

	@Override
	protected void parseData(JSONObject resultObj) throws ResponseException {
		super.parseData(resultObj);
		// optInt leaves the balance at 0 when the key is missing.
		this.balance = resultObj.optInt("balance");
	}

	public String getErrorMsg() {
		return this.errorMsg;
	}

	@Override
	protected void parseError(JSONObject resultObj) {
		super.parseError(resultObj);
		this.errorMsg = resultObj.optString("errorMsg");
	}
}
