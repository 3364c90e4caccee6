/*
 * Each callback must be answered by the matching stop call on BaseView, which otherwise keeps
 * blocking new requests.
 */
package com.sellerex.reader.view.refresh;

/**
 * Told by BaseView when the list is pulled down past its header or its footer is reached.
 */
public interface RefreshListener {
	public void onRefresh();

	public void onLoadMore();
}
