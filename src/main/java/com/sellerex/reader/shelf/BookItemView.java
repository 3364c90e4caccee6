/*
 * LinearLayout subclass with no added behavior, giving shelf book cells their own view type for
 * code and XML layouts.
 */
package com.sellerex.reader.shelf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BookItemView extends LinearLayout {

    public BookItemView(Context context) {
        super(context);
    }

    public BookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
