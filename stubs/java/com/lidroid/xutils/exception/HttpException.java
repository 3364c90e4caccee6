// Stand-in for xUtils' HTTP exception (not served here): the error handed to a download
// callback's failure method.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	/**
	 * No status code here, unlike xUtils' exception code.
	 */
	public HttpException(String message) {
		super(message);
	}
}
