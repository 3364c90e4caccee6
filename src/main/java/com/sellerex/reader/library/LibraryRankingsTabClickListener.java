/*
 * Tab button that switches the library frame to its rankings view.
 */
package com.sellerex.reader.library;

import android.view.View;

/**
 * Click handler that switches the library frame to its rankings view.
 */
class LibraryRankingsTabClickListener implements View.OnClickListener {

    final LibraryFrame frame;

    LibraryRankingsTabClickListener(LibraryFrame theFrame) {
        frame = theFrame;
    }

    @Override
    public void onClick(View v) {
        // All switching happens in the frame.
        frame.showRankings();
    }
}
