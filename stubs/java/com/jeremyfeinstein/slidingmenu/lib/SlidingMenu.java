// Stand-in for the SlidingMenu library (not served here): holds a menu layout behind the
// activity's content; while the menu shows, the content moves right to uncover it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends ViewGroup {
	private final FrameLayout above;
	private View menu;
	private boolean showing;
	private int mode;
	private int touchModeAbove;
	private int shadowWidth;
	private int behindOffset;
	private float fadeDegree;

	public SlidingMenu(Context context) {
		super(context);
		above = new FrameLayout(context);
		addView(above);
	}

	/**
	 * The mode is only stored, and the menu always lays out at the left edge. The touch mode,
	 * shadow width and fade degree set below are also only stored and change no touch handling or
	 * drawing, unlike SlidingMenu.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	/** The width of content left in view while the menu shows. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setMenu(int layoutRes) {
		if (menu != null) {
			removeView(menu);
		}
		menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		menu.setVisibility(showing ? VISIBLE : INVISIBLE);
		addView(menu, 0);
	}

	public View getMenu() {
		return menu;
	}

	/** Moves the activity's content view into this menu and puts the menu in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		View view = content.getChildAt(0);
		if (view == this) {
			return;
		}
		if (view != null) {
			content.removeView(view);
		}
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		above.removeAllViews();
		if (view != null) {
			above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Whether the menu is showing. */
	public boolean isMenuShowing() {
		return showing;
	}

	/** Shows the content, hiding the menu. */
	public void showContent() {
		show(false);
	}

	/** Toggles between menu and content. */
	public void toggle(boolean animate) {
		// animate is ignored and the content jumps at once, while SlidingMenu scrolls it smoothly
		// when animate is true.
		show(!showing);
	}

	private void show(boolean menuShowing) {
		showing = menuShowing;
		if (menu != null) {
			menu.setVisibility(showing ? VISIBLE : INVISIBLE);
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
		if (menu != null) {
			menu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), exactHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int menuWidth = menu == null ? 0 : menu.getMeasuredWidth();
		if (menu != null) {
			menu.layout(0, 0, menuWidth, b - t);
		}
		int x = showing ? menuWidth : 0;
		above.layout(x, 0, x + r - l, b - t);
	}
}
