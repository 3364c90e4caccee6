/*
 * Receives the book a user tapped in a things list.
 */
package com.sellerex.reader.ywthings;

import com.sellerex.reader.model.OnlineBook;

public interface YiwenItemClickListener {
    public void onItemClick(OnlineBook book);
}
