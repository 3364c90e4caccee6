// Stand-in for the Weibo SDK's base response (not served here): b is the result code
// (0 success, 1 cancelled, 2 failed), c the error message.
package com.sina.weibo.sdk.api.a;

public class c {
	public int b;
	public String c;
}
