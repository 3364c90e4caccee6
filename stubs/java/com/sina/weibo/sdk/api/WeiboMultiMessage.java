// Stand-in for the Weibo SDK's multi-message (not served here): textObject is the text,
// imageObject the image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
}
