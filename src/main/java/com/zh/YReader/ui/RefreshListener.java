package com.zh.YReader.ui;

/**
 * Marker interface with no methods; RefreshableView stores one but calls nothing on it.
 */
public interface RefreshListener {
}
