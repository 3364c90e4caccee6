/*
 * Draws a section caption row with a grey background, muted title text and a fixed height. Sizes
 * are dp values multiplied by the density taken from the hosting Activity, so the context must be
 * an Activity. onMeasure then forces that height no matter what the list asks for.
 */
package com.sellerex.reader.menu.settings;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SettingsHeaderView extends FrameLayout {
	private Context context;
	private SettingsHeaderItem item;
	private TextView titleView;

	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int height;

	private float density;

	public SettingsHeaderView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor builds the title view; the context-only one leaves it null.
	 */
	public SettingsHeaderView(Context context, SettingsHeaderItem item) {
		this(context);

		this.context = context;
		this.item = item;

		initView();
	}

	private void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;

		paddingLeft = (int)(14.666666666666666 * density);
		paddingRight = (int)(16.0 * density);
		// At density 2.0 this gives a 76 px height with 18 px top padding, and 29 px and 32 px
		// side padding.
		height = (int)(38.0 * density);
		paddingTop = (int)(9.333333333333334 * density);

		setPadding(paddingLeft, paddingTop, paddingRight, 0);
		setBackgroundColor(0xFFF2F2F2);
		setClickable(false);

		titleView = new TextView(context);
		titleView.setTextSize(15);
		titleView.setTextColor(0xFF8892A0);
		titleView.setText(item.getTitle());

		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(titleView, params);

		updateColors();
		setWillNotDraw(false);
	}

	public void updateColors() {
		titleView.setTextColor(0xFF8892A0);
		setBackgroundColor(0xFFF2F2F2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The offered width is kept and made exact, while the height is always the computed fixed
		// value.
		super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
