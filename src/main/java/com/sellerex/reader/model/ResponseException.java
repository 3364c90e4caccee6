/*
 * Checked exception thrown when an API reply cannot be parsed into its model.
 */
package com.sellerex.reader.model;

public class ResponseException extends Exception {
	public ResponseException(String message) {
		super(message);
	}
}
