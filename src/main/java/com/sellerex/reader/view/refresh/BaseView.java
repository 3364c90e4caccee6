/*
 * A ListView that turns touch drags into pull-to-refresh and load-more requests. onTouchEvent
 * grows the header by a damped share of each downward drag at the top of the list. On release it
 * either enters the refreshing state and calls onRefresh, or collapses the header. An upward drag
 * at the end of the list, or a tap on the footer, calls onLoadMore. The refreshing and loading
 * flags block repeat requests until stopRefresh or stopLoadMore clears them, and updateTexts
 * redraws both texts from that state after every change.
 */
package com.sellerex.reader.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down header that asks for a refresh and a footer that asks for more rows.
 * The listener must end each request with stopRefresh or stopLoadMore.
 */
public class BaseView extends ListView implements View.OnClickListener {
	private TextView header;
	private TextView footer;
	private RefreshListener listener;
	private boolean pullLoadEnable = true;
	private boolean refreshing;
	private boolean loading;
	private String refreshTime;
	/**
	 * -1 means no finger position is known yet; the move branch then starts from the current y, so
	 * the first delta is 0.
	 */
	private float lastY = -1;
	/**
	 * Total upward distance dragged while the last row is visible during the current gesture;
	 * reset on down and on release.
	 */
	private float pullUp;
	/**
	 * 60dp in pixels. A release must pass this header height to start a refresh, the header holds
	 * this height while refreshing, and the footer is this tall.
	 */
	private int pullHeight;

	public BaseView(Context context) {
		super(context);
		init(context);
	}

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		pullHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		// a list measures a row of height 0 as wrap_content: the box keeps the header at 0
		LinearLayout headerBox = new LinearLayout(context);
		headerBox.addView(header, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Passing false for isSelectable keeps the header and footer from being clicked as list
		// items; the footer gets its own click listener instead.
		addHeaderView(headerBox, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, pullHeight));
		footer.setOnClickListener(this);
		addFooterView(footer, null, false);
		updateTexts();
	}

	public void setXListViewListener(RefreshListener l) {
		listener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Hiding sets the footer's height to 0 instead of removing it, so it can be shown again.
		setHeight(footer, enable ? pullHeight : 0);
		updateTexts();
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		updateTexts();
	}

	public void stopRefresh() {
		// Guarded so that a call made while no refresh runs does not collapse a header the user is
		// pulling.
		if (refreshing) {
			refreshing = false;
			setHeight(header, 0);
			updateTexts();
		}
	}

	public void stopLoadMore() {
		loading = false;
		updateTexts();
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Raw screen y keeps deltas steady while the list content moves under the finger.
		float y = ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			pullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = y;
			}
			float deltaY = y - lastY;
			lastY = y;
			int shown = header.getLayoutParams().height;
			if (!refreshing && getFirstVisiblePosition() == 0
					&& (shown > 0 || deltaY > 0)) {
				// Dividing by 1.8 damps the pull: a 90-pixel drag grows the header by 50 pixels.
				// An upward drag shrinks it, and setHeight stops it at 0.
				setHeight(header, (int) (shown + deltaY / 1.8f));
				updateTexts();
				// Keeps the list on its first row while the header grows.
				setSelection(0);
			} else if (deltaY < 0 && getLastVisiblePosition() == getCount() - 1) {
				// deltaY is negative here, so subtracting adds the upward distance.
				pullUp -= deltaY;
			}
			break;
		default:
			// Every other action, including up and cancel, ends the drag.
			lastY = -1;
			if (!refreshing) {
				// With pullHeight 120, a release at header height 150 starts a refresh and snaps
				// the header to 120, while a release at 100 collapses it to 0.
				if (header.getLayoutParams().height > pullHeight) {
					refreshing = true;
					setHeight(header, pullHeight);
					updateTexts();
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeight(header, 0);
				}
			}
			// With pullHeight 120, more than 60 pixels dragged up while the last row is visible
			// asks for more rows.
			if (pullUp > pullHeight / 2 && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			pullUp = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// Both the footer tap and the pull-up path come through here, so a disabled footer or a
		// load already running ignores them.
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		updateTexts();
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void updateTexts() {
		String hint;
		if (refreshing) {
			hint = "正在刷新...";
		} else if (header.getLayoutParams().height > pullHeight) {
			hint = "松开刷新数据";
		} else {
			hint = "下拉刷新";
		}
		if (refreshTime != null) {
			hint += "\n最后更新: " + refreshTime;
		}
		header.setText(hint);
		// A disabled footer shows no text; its row is also 0 high.
		footer.setText(!pullLoadEnable ? "" : loading ? "正在加载..." : "查看更多");
	}

	private static void setHeight(View v, int height) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		// Clamps to 0, since upward drags can subtract more than the header's current height.
		lp.height = Math.max(height, 0);
		v.setLayoutParams(lp);
	}
}
