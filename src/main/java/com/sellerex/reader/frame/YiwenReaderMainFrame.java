/*
 * Defines a RelativeLayout whose three constructors all chain to the last one, which calls the
 * init hook once per instance.
 */
package com.sellerex.reader.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 主Frame
 */
public class YiwenReaderMainFrame extends RelativeLayout {

    public YiwenReaderMainFrame(Context context) {
        this(context, null);
    }

    public YiwenReaderMainFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YiwenReaderMainFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Empty here. It runs inside the constructor chain, so a subclass override executes before
     * that subclass's own fields are initialized.
     */
    protected void init() {

    }
}
