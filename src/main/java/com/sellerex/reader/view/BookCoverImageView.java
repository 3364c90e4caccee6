/*
 * Draws a book cover with decorations on top. The image itself is drawn 15 px short at the bottom,
 * and then a shadow bitmap, a highlight strip on the left side and, if enabled, a "new" tag are
 * painted over it. The decoration bitmaps are static, decoded on first use and shared by every
 * instance.
 */
package com.sellerex.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.sellerex.reader.view.widget.RoundedImageView;
import com.sellerex.yiwenbook.R;

public class BookCoverImageView extends RoundedImageView {

    /**
     * These are static so the decoded bitmaps are shared across all instances; initBitmaps decodes
     * each one only while it is still null.
     */
    private static Bitmap coverShadow = null;
    private static Bitmap bookMask = null;
    private static Bitmap defaultCover = null;
    private static Bitmap newBookTag = null;
    private static Bitmap coverHighlight = null;
    private boolean showNewTag = true;
    private boolean showBorder = false;

    private Rect dstRect;
    private Rect srcRect;

    private int shadowOffset = 10;

    public BookCoverImageView(Context context) {
        super(context);
        initBitmaps();
    }

    public BookCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    public BookCoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBitmaps();
    }

    /**
     * Called from every constructor. Besides loading the shared bitmaps, it creates the
     * per-instance rects that onDraw reuses instead of allocating while drawing.
     */
    protected void initBitmaps() {
        if (coverShadow == null) {
            coverShadow = BitmapFactory.decodeResource(getResources(), R.drawable.covershadow);
        }

        if (bookMask == null) {
            bookMask = BitmapFactory.decodeResource(getResources(), R.drawable.book_mask);
        }

        if (defaultCover == null) {
            defaultCover = BitmapFactory.decodeResource(getResources(), R.drawable.book_default_cover);
        }

        if (newBookTag == null) {
            newBookTag = BitmapFactory.decodeResource(getResources(), R.drawable.shelf_newbook_tag);
        }

        if (coverHighlight == null) {
            coverHighlight = BitmapFactory.decodeResource(getResources(), R.drawable.cover_hl);
        }

        shadowOffset = getContext().getResources().getDisplayMetrics().densityDpi * 6;

        dstRect = new Rect();
        srcRect = new Rect();
    }

    public void setShowNewTag(boolean showNewTag) {
        this.showNewTag = showNewTag;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        int w = drawable.getBounds().width();
        int h = drawable.getBounds().height();
        // Keeps a copy of the original bounds so they can be restored after the shortened draw.
        dstRect.set(drawable.getBounds());

        // Temporarily lifts the bottom edge by 15 px so the cover image leaves a strip at the
        // bottom; the bounds are restored right after super.onDraw.
        getDrawable().setBounds(dstRect.left, dstRect.top, dstRect.right, dstRect.bottom - 15);

        super.onDraw(canvas);

        getDrawable().setBounds(dstRect.left, dstRect.top, dstRect.right, dstRect.bottom);

        dstRect.set(drawable.getBounds());

        if (coverShadow != null) {
            srcRect.set(0, 0, coverShadow.getWidth(), coverShadow.getHeight());

            // The shadow covers the full bounds inset 5 px on each side and 3 px at the bottom;
            // for example, bounds 0,0,200,300 give 5,0,195,297.
            dstRect.set(dstRect.left + 5, dstRect.top, dstRect.right - 5, dstRect.bottom - 3);
            canvas.drawBitmap(coverShadow, srcRect, dstRect, null);
        }

        if (coverHighlight != null) {
            srcRect.set(0, 0, coverHighlight.getWidth(), coverHighlight.getHeight());
            // The highlight starts 10 px in and is a quarter of the cover wide, e.g. 200 gives 50.
            dstRect.set(dstRect.left + 5, dstRect.top, dstRect.left + 5 + w / 4, dstRect.bottom - 15);
            canvas.drawBitmap(coverHighlight, srcRect, dstRect, null);

        }

        // Draw the "new" tag
        if (newBookTag != null && showNewTag) {
            canvas.drawBitmap(newBookTag, 20, 0, null);
        }

    }

}
