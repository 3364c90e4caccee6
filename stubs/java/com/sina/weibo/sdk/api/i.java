// Stand-in for the Weibo SDK's multi-message (not served here): a is the text, b the image.
package com.sina.weibo.sdk.api;

public class i {
	public TextObject a;
	public ImageObject b;
}
