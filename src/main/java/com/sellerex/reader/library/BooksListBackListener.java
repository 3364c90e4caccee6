/*
 * Closes the category book list when its title-bar back button is tapped.
 */
package com.sellerex.reader.library;

import android.view.View;

class BooksListBackListener implements View.OnClickListener {

	final BooksListActivity activity;

	BooksListBackListener(BooksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
