package com.zh.YReader.ui;

/**
 * Called once binding to the book collection service is set up.
 */
public interface ServiceCallback {

	public void onServiceBound(Object mShadow, Object fbApp);
}
