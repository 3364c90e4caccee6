/*
 * Displays a web page in a WebView under a title bar, using the "url" and "name" extras supplied
 * by YiwenThingsActivity. The back button finishes the screen.
 */
package com.sellerex.reader.ywthings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellerex.reader.BaseActivity;
import com.sellerex.yiwenbook.R;

/**
 * Shows the page of a selected item in a WebView.
 */

public class YiwenThingsDetailActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_yiwen_things_detail);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");

        View contentView = findViewById(R.id.frame_yiwen_things_detail);

        ImageButton backButton = (ImageButton) findViewById(R.id.title_bar_back);
        backButton.setOnClickListener(new DetailBackClickListener(this));

        // The title is looked up inside the detail frame, while the back button is found in the
        // whole window.
        TextView titleView = (TextView) contentView.findViewById(R.id.title_bar_text);
        titleView.setText(name);

        webView = (WebView) contentView.findViewById(R.id.yiwen_things_detail_webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on before loadUrl so that scripts on the page can run from the
        // first load.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
