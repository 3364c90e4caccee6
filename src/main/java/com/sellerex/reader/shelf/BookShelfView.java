/*
 * Shelf view that adds nothing to ShelfContainer and only passes through its three standard
 * constructors, giving the shelf its own type for code and XML layouts.
 */
package com.sellerex.reader.shelf;

import android.content.Context;
import android.util.AttributeSet;

import com.sellerex.reader.view.widget.ShelfContainer;

public class BookShelfView extends ShelfContainer {

    public BookShelfView(Context context) {
        super(context);
    }

    public BookShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookShelfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
}
