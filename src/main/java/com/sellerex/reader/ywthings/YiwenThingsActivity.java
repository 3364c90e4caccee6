/*
 * Shows a screen that requests a list of items for the "skey" extra and displays them once the
 * reply arrives. onCreate sets up the title bar and the container, then starts the request.
 * ThingsResponseHandler later calls showItems, which adds a YiwenThingsListView that reports taps
 * back to this activity. A tapped item opens YiwenThingsDetailActivity.
 */
package com.sellerex.reader.ywthings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.sellerex.reader.BaseActivity;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.OnlineBook;
import com.sellerex.yiwenbook.R;

import java.util.ArrayList;

/**
 * Lists the items loaded for the "skey" extra; tapping one opens its detail page.
 */

public class YiwenThingsActivity extends BaseActivity implements YiwenItemClickListener {
    private LinearLayout listContainer;

    /**
     * Each call adds one more list view. It relies on listContainer, which onCreate sets before
     * the request is started.
     */
    void showItems(ArrayList items) {
        YiwenThingsListView thingsListView = new YiwenThingsListView(this, items);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        thingsListView.setYiwenItemClickListener(this);
        thingsListView.setDividerHeight(0);
        listContainer.addView(thingsListView, params);
    }

    private void loadThings(String skey) {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // The call returns at once, and the items reach showItems through the handler when the
        // reply succeeds.
        httpClient.get(ApiUrls.pushUrl(skey), new ThingsResponseHandler(this));
    }

    @Override
    public void onItemClick(OnlineBook item) {
        Intent intent = new Intent(this, YiwenThingsDetailActivity.class);
        // The detail activity reads the "url" and "name" keys, so these names must match on both
        // sides.
        intent.putExtra("url", item.getAuthor());
        intent.putExtra("name", item.getTitle());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_yiwen_things);

        listContainer = (LinearLayout) findViewById(R.id.frame_yiwen_things);

        TextView titleView = (TextView) findViewById(R.id.title_bar_text);
        titleView.setText(R.string.menu_yiwen_things);

        ImageButton backButton = (ImageButton) findViewById(R.id.title_bar_back);
        backButton.setOnClickListener(new ListBackClickListener(this));

        Intent intent = getIntent();
        String skey = intent.getStringExtra("skey");
        loadThings(skey);
    }
}
