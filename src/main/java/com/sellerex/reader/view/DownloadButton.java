/*
 * A text button that doubles as a progress bar. onDraw paints a solid fill whose width follows
 * progress, then a rounded outline over it, then the text on top. setProgress clamps the value and
 * requests a redraw.
 */
package com.sellerex.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sellerex.yiwenbook.R;

public class DownloadButton extends TextView {

    protected GradientDrawable strokeDrawable;
    protected GradientDrawable fillDrawable;
    protected float progress = 0;

    public DownloadButton(Context context) {
        super(context);
        initDrawables();
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    public DownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables();
    }

    /**
     * Both drawables share the button_radius corner size, so the fill lines up with the outline's
     * corners.
     */
    private void initDrawables() {
        Resources res = getContext().getResources();

        // Work out the gradient that we should use as the background
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setShape(GradientDrawable.RECTANGLE);
        strokeDrawable.setCornerRadius(res.getDimension(R.dimen.button_radius));
        int strokeWidth = res.getDimensionPixelSize(R.dimen.button_stroke_width);
        strokeDrawable.setStroke(strokeWidth, res.getColor(R.color.button_stroke_color));

        // Solid color drawable for showing the progress
        fillDrawable = new GradientDrawable();
        fillDrawable.setShape(GradientDrawable.RECTANGLE);
        fillDrawable.setColor(0xFFBFEFFF);
        fillDrawable.setCornerRadius(res.getDimension(R.dimen.button_radius));
    }

    /**
     * Values are clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0. postInvalidate lets this be
     * called off the UI thread.
     */
    public void setProgress(float mProgress) {
        this.progress = mProgress;

        if (this.progress < 0) {
            this.progress = 0;
        }

        if (this.progress > 1) {
            this.progress = 1;
        }
        postInvalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Draw the progress fill
        int actualProgress = (int) (getWidth() * this.progress);

        fillDrawable.setBounds(0, 0, actualProgress, getHeight());
        fillDrawable.draw(canvas);

        // Now the gradient stroke
        strokeDrawable.setBounds(0, 0, getWidth(), getHeight());
        strokeDrawable.draw(canvas);

        // Called last so the text paints over the fill and the stroke.
        super.onDraw(canvas);
    }
}
