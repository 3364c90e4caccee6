/*
 * Defines a ListView that measures itself tall enough to show all its rows rather than a scrolling
 * window.
 */
package com.sellerex.reader.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BookThingsRecommendBooksListView extends ListView {

    public BookThingsRecommendBooksListView(Context context) {
        super(context);
    }

    public BookThingsRecommendBooksListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookThingsRecommendBooksListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size must fit in the lower 30.
        // Integer.MAX_VALUE >> 2 is 536870911, and with AT_MOST the list takes as much height as
        // its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
