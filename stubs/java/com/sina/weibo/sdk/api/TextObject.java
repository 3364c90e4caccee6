// Stand-in for the Weibo SDK's text object (not served here): text is the text.
package com.sina.weibo.sdk.api;

public class TextObject {
	public String text;
}
