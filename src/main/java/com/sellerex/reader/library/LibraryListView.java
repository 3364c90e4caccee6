/*
 * A BaseView that adds only a context constructor and keeps all inherited behaviour.
 */
package com.sellerex.reader.library;

import android.content.Context;

import com.sellerex.reader.view.refresh.BaseView;

public class LibraryListView extends BaseView {

    public LibraryListView(Context cxt) {
        super(cxt);
    }

}
