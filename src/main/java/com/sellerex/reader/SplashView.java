/*
 * Draws a splash screen: loadBitmaps decodes the background and the logo, onDraw stretches the
 * background over the whole view and centres the logo on it, and releaseBitmaps drops both.
 * loadBitmaps must run before the first draw.
 */
package com.sellerex.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.sellerex.yiwenbook.R;

public class SplashView extends View {

    private Bitmap splashBitmap;
    private Bitmap logoBitmap;
    private Rect splashSrcRect;
    private Rect splashDstRect;

    public SplashView(Context context) {
        super(context);
    }

    public void loadBitmaps() {
        splashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splash);
        splashSrcRect = new Rect();
        splashSrcRect.set(0, 0, splashBitmap.getWidth(), splashBitmap.getHeight());
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splash_logo);
        // The destination rect is created once and reset in every draw, so onDraw allocates
        // nothing and still follows size changes.
        splashDstRect = new Rect();
    }

    public void releaseBitmaps() {
        splashBitmap = null;
        logoBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        splashDstRect.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(splashBitmap, splashSrcRect, splashDstRect, null);
        // Centring example: a 1080 by 1920 view with a 400 by 200 logo gives left 340 and top 860.
        int logoLeft = (getWidth() - logoBitmap.getWidth()) / 2;
        int logoTop = (getHeight() - logoBitmap.getHeight()) / 2;
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, null);
    }

}
