/*
 * Builds a full-screen WebView in code with JavaScript on and loads the URL that
 * ApiUrls.rechargeUrl returns.
 */
package com.sellerex.reader.menu.prepaid;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellerex.reader.BaseActivity;
import com.sellerex.reader.model.ApiUrls;

/**
 * Shows the store's recharge page.
 */
public class PrepaidActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an outside browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(ApiUrls.rechargeUrl());
	}
}
