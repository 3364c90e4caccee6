package com.sellerex.reader.shelf;

import com.sellerex.reader.model.BookInfo;

/**
 * Callback an adapter owner registers to learn which book was deleted.
 */
public interface OnBookDeleteListener {
	public void onBookDeleted(BookInfo b);
}
