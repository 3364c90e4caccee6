/*
 * Gives the book things tab its own BaseView type; all behaviour comes from BaseView.
 */
package com.sellerex.reader.library;

import android.content.Context;

import com.sellerex.reader.view.refresh.BaseView;

/**
 * Pull-to-refresh list of the book things tab.
 */
public class BookThingsPanel extends BaseView {

    public BookThingsPanel(Context cxt) {
        super(cxt);
    }

}
