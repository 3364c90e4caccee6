// Stand-in for xUtils' HTTP exception (not served here): the error handed to a download
// callback's failure method.
package com.lidroid.xutils.b;

public class c extends Exception {
	public c(String message) {
		super(message);
	}
}
