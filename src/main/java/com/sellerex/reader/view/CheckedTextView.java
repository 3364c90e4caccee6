/*
 * A TextView that keeps a checked flag and draws a check-mark drawable at a fixed left offset as
 * well as its text. setChecked refreshes the drawable state, onCreateDrawableState adds
 * state_checked when checked, and drawableStateChanged passes that state to the mark and
 * invalidates, so onDraw paints the matching image. The mark and the initial checked value can
 * come from the android:checkMark and android:checked attributes.
 */
package com.sellerex.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.TextView;

import com.sellerex.yiwenbook.R;

public class CheckedTextView extends TextView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    private Drawable checkMarkDrawable;
    private boolean checked;
    private int checkMarkResId;
    private int checkMarkWidth;

    private float density;
    private float checkedLeft;

    public CheckedTextView(Context context) {
        this(context, null);
    }

    public CheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Density converts dp offsets to pixels; it scales the default left offset and the 2 dp
        // vertical nudge in onDraw.
        density = context.getResources().getDisplayMetrics().density;

        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.CheckedTextView, defStyle, 0);

        Drawable d = attr.getDrawable(R.styleable.CheckedTextView_android_checkMark);
        if (d != null) {
            setCheckMarkDrawable(d);
        }

        boolean checked = attr.getBoolean(R.styleable.CheckedTextView_android_checked, false);
        setChecked(checked);
        // The default offset is 26 dp, for example 52 px at density 2.
        setCheckedLeft(26 * density);
        attr.recycle();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        boolean populated = super.dispatchPopulateAccessibilityEvent(event);
        // Sets the checked flag only when the parent added nothing to the event.
        if (!populated) {
            event.setChecked(checked);
        }
        return populated;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (checkMarkDrawable != null) {
            int[] myDrawableState = getDrawableState();

            checkMarkDrawable.setState(myDrawableState);

            invalidate();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so state_checked can be merged in without resizing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final Drawable checkMarkDrawable = this.checkMarkDrawable;
        if (checkMarkDrawable != null) {

            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int height = checkMarkDrawable.getIntrinsicHeight();

            int y = 0;

            // Top or any other vertical gravity keeps y at 0. For centered text, a 48 px view with
            // a 24 px mark at density 2 gives 12 plus 4, so y is 16.
            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    y = getHeight() - height;
                    break;
                case Gravity.CENTER_VERTICAL:
                    y = (getHeight() - height) >> 1;
                    y += Math.round(2 * density);
                    break;
            }

            int x = Math.round(checkedLeft);

            // The width comes from the mark's intrinsic width saved in setCheckMarkDrawable, and
            // the height from its current intrinsic height.
            checkMarkDrawable.setBounds(x, y, x + checkMarkWidth, y + height);
            checkMarkDrawable.draw(canvas);
        }
    }

    /**
     * Set the checkmark to a given Drawable, identified by its resourece id. This will be displayed
     * when checked.
     *
     * @param resid The Drawable to use for the checkmark
     */
    public void setCheckMarkDrawable(int resid) {
        // Re-setting the same non-zero id does nothing; an id of 0 clears the mark by passing null
        // on.
        if (resid != 0 && resid == checkMarkResId) {
            return;
        }

        checkMarkResId = resid;
        setCheckMarkDrawable(checkMarkResId != 0 ?
                getResources().getDrawable(checkMarkResId) : null);
    }

    /**
     * Set the checkmark to the given Drawable, witch should have state_selectable,
     * state_single_selectable and/or state_checked states. This will be
     * displayed when the checkbox's checked state is set to checked.
     *
     * @param d The Drawable to use for the checkmark
     */
    public void setCheckMarkDrawable(Drawable d) {
        // Detaches the previous mark so it no longer invalidates or schedules on this view.
        if (checkMarkDrawable != null) {
            checkMarkDrawable.setCallback(null);
            unscheduleDrawable(checkMarkDrawable);
        }
        if (d != null) {
            d.setCallback(this);
            d.setVisible(getVisibility() == VISIBLE, false);
            // The mark is measured in the checked state, so the minimum height and saved width fit
            // the checked image; it is then switched to the view's real state.
            d.setState(CHECKED_STATE_SET);
            setMinHeight(d.getIntrinsicHeight());

            checkMarkWidth = d.getIntrinsicWidth();

            d.setState(getDrawableState());
        }
        checkMarkDrawable = d;
        requestLayout();
    }

    /**
     * Only a real change refreshes the drawable state, so repeated calls with the same value do
     * nothing.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    public void setCheckedLeft(float checkedLeft) {
        this.checkedLeft = checkedLeft;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    public void toggle() {
        setChecked(!checked);
    }
}
