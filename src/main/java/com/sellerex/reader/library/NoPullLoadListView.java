/*
 * A BaseView with pull-load turned off in its constructor, so each instance starts with it
 * disabled.
 */
package com.sellerex.reader.library;

import android.content.Context;

import com.sellerex.reader.view.refresh.BaseView;

public class NoPullLoadListView extends BaseView {

    public NoPullLoadListView(Context cxt) {
        super(cxt);
        initPullLoad();
    }

    private void initPullLoad() {
        setPullLoadEnable(false);
    }
}
