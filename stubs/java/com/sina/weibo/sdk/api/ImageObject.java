// Stand-in for the Weibo SDK's image object (not served here): holds the image to share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
	private Bitmap image;

	public void setImageObject(Bitmap bitmap) {
		// Keeps the bitmap as is; the SDK compresses it into imageData.
		image = bitmap;
	}
}
