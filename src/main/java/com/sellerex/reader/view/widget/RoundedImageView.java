/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view once a positive
 * corner radius is set from a dimension resource. With no radius set, it draws like a plain
 * ImageView.
 */
package com.sellerex.reader.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to a rectangle with rounded corners.
 */
public class RoundedImageView extends ImageView {
	private float cornerRadius;
	private final Path clip = new Path();
	private final RectF bounds = new RectF();

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Takes a dimension resource id, as the callers pass one.
	 */
	public void setCornerRadius(int dimenId) {
		// getDimension converts the resource to pixels for the current display, and invalidate
		// redraws with the new radius.
		cornerRadius = getResources().getDimension(dimenId);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius stays 0 until setCornerRadius is called, and a radius of 0 or less skips the
		// clip.
		if (cornerRadius <= 0) {
			super.onDraw(canvas);
			return;
		}
		// bounds and clip are reused fields, refreshed on each draw from the current size.
		bounds.set(0, 0, getWidth(), getHeight());
		clip.reset();
		clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
