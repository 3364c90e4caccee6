// Stand-in for the WeChat SDK's image object (not served here): holds the image to share.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject {
	private final Bitmap image;

	public WXImageObject(Bitmap bitmap) {
		image = bitmap;
	}
}
