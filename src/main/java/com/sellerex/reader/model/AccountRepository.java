/*
 * Holds the signed-in account and sends account requests over HTTP, each through a fresh
 * AsyncHttpClient. Replies go to AccountResponseHandler, which writes the user field and notifies
 * the listener. As a ValueChangeListener, an added entry triggers a login request and a removed
 * entry triggers a register request.
 */
package com.sellerex.reader.model;

public class AccountRepository implements ValueChangeListener {
	/**
	 * Package-private so AccountResponseHandler can replace it after every reply that parses
	 * without error, possibly with null when the reply has no user object.
	 */
	UserAccount user;
	BookChangeListener listener;

	private void sendRequest(boolean remember, String url) {
		com.loopj.android.http.AsyncHttpClient asyncClient = new com.loopj.android.http.AsyncHttpClient();
		asyncClient.get(url, new AccountResponseHandler(this, remember));
	}

	public void setListener(BookChangeListener listener) {
		this.listener = listener;
	}

	public void loadStartUp(String skey) {
		sendRequest(true, ApiUrls.startUpUrl(skey));
	}

	@Override
	public void onEntryAdded(String account, String passwd) {
		requestAccount(true, account, passwd);
	}

	// true logs in, false registers a new account
	public void requestAccount(boolean remember, String account, String passwd) {
		String url = (remember) ? ApiUrls.loginUrl(account) : ApiUrls.registerUrl(account);
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("password", passwd);
		new com.loopj.android.http.AsyncHttpClient().post(url, params, new AccountResponseHandler(this, remember));
	}

	@Override
	public void onEntryRemoved(String account, String passwd) {
		requestAccount(false, account, passwd);
	}
}
