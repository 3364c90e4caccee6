/*
 * Edit-mode shelf container that calls refreshItems after every layout pass of EditModeContainer.
 */
package com.sellerex.reader.shelf;

import android.content.Context;
import android.util.AttributeSet;

import com.sellerex.reader.view.widget.EditModeContainer;

public class BookShelfEditModeView extends EditModeContainer {

    public BookShelfEditModeView(Context context) {
        super(context);
    }

    public BookShelfEditModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookShelfEditModeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs after super has laid out the children, on every pass, whether or not the bounds
        // changed.
        refreshItems();
    }
}
