// Stand-in for the WeChat SDK's media message (not served here).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public WXImageObject mediaObject;
	public String description;
	public byte[] thumbData;
}
