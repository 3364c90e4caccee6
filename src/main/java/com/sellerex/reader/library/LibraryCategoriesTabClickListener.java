/*
 * Tab button that switches the library frame to its categories view.
 */
package com.sellerex.reader.library;

import android.view.View;

/**
 * Click handler that switches the library frame to its categories view.
 */
class LibraryCategoriesTabClickListener implements View.OnClickListener {

    final LibraryFrame frame;

    LibraryCategoriesTabClickListener(LibraryFrame theFrame) {
        frame = theFrame;
    }

    @Override
    public void onClick(View v) {
        // All switching happens in the frame.
        frame.showCategories();
    }
}
