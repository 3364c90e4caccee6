// Stand-in for the Weibo SDK's multi-message share request (not served here): a is the
// transaction, c the message.
package com.sina.weibo.sdk.api.a;

public class j {
	public String a;
	public com.sina.weibo.sdk.api.i c;
}
