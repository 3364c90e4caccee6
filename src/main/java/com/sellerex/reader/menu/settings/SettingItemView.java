/*
 * Builds one settings row in code: a left column with a title and an optional subtitle, and a
 * right row holding a switch, detail text and an arrow, each hidden according to the SettingItem
 * model. Sizes are dp values scaled by the screen density read from the hosting Activity, so the
 * context must be an Activity. Clicks arrive through handleClick from the adapter; for the
 * sync-bookmark key it toggles the model's switch and refreshes the view with bindModel. onMeasure
 * forces a fixed row height, and onDraw adds a thin top divider and an optional bottom one.
 */
package com.sellerex.reader.menu.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellerex.yiwenbook.R;

public class SettingItemView extends RelativeLayout {
	private static long lastClickTime = 0;

	protected LinearLayout leftLayout;
	protected LinearLayout rightLayout;

	protected TextView titleView;
	protected TextView subtitleView;
	protected SwitchView checkBox;
	protected TextView detailView;
	protected ImageView arrowView;

	protected int rowHeight;
	protected int leftPadding;
	protected int rightPadding;
	protected int checkBoxSize;
	protected int dividerWidth;
	protected float density;

	protected Paint paint;
	protected Context context;
	protected SettingItem model;

	public SettingItemView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor builds the child views; the context-only one leaves every field null.
	 */
	public SettingItemView(Context context, SettingItem model) {
		this(context);
		this.context = context;
		this.model = model;

		initViews();
	}

	private void initViews() {
		paint = new Paint();

		// The cast throws ClassCastException if the view is created with a context that is not an
		// Activity.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;

		// Example at density 2.0: rowHeight 108 px, checkBoxSize 80 px, leftPadding 29 px,
		// rightPadding 32 px and dividerWidth 1 px, each cut down to a whole number by the int
		// cast.
		rowHeight = (int) (54.0 * density);
		checkBoxSize = (int) (40.0 * density);

		leftPadding = (int) (14.666666666666666 * density);
		rightPadding = (int) (16.0 * density);
		dividerWidth = (int) (0.6666666666666666 * density);
		setPadding(leftPadding, 0, rightPadding, 0);

		setClickable(false);
		setBackgroundResource(R.drawable.bdsetting_background);

		leftLayout = new LinearLayout(context);
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		leftLayout.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		addView(leftLayout, params);

		rightLayout = new LinearLayout(context);
		rightLayout.setOrientation(LinearLayout.HORIZONTAL);
		rightLayout.setGravity(Gravity.CENTER_VERTICAL);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(rightLayout, params);

		titleView = new TextView(context);
		titleView.setText(model.getTitle());
		titleView.setTextColor(0xFF2E2E2E);
		titleView.setTextSize(16);

		subtitleView = new TextView(context);
		subtitleView.setText(model.getSubtitle());
		subtitleView.setTextColor(0xFF8B8B8B);
		subtitleView.setTextSize(13);

		LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		leftLayout.addView(titleView, wrapParams);
		leftLayout.addView(subtitleView, wrapParams);

		// A null or empty subtitle hides the view completely, so the title sits alone and the
		// column's gravity centres it vertically.
		if (model.getSubtitle() == null || "".equals(model.getSubtitle())) {
			subtitleView.setVisibility(View.GONE);
		}

		checkBox = new SwitchView(context);
		// New params are made here and then shared by the detail and arrow views added after the
		// switch.
		wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rightLayout.addView(checkBox, wrapParams);
		if (!model.hasSwitch()) {
			checkBox.setVisibility(View.GONE);
		} else {
			checkBox.setChecked(model.isSwitchOn());
		}

		detailView = new TextView(context);
		detailView.setText(model.getDetailText());
		rightLayout.addView(detailView, wrapParams);

		arrowView = new ImageView(context);
		arrowView.setImageResource(R.drawable.setting_right_arrow);
		rightLayout.addView(arrowView, wrapParams);

		// Detail text and arrow are shown or hidden together, so an item with detail text but no
		// arrow flag shows neither.
		if (!model.isShowArrow()) {
			detailView.setVisibility(View.GONE);
			arrowView.setVisibility(View.GONE);
		}

		// applyEnabledState runs after applyTheme so the default colours do not overwrite its
		// faded ones.
		applyTheme();
		applyEnabledState();
		// ViewGroups skip onDraw by default; this call lets the divider lines draw.
		setWillNotDraw(false);
	}

	public void applyTheme() {
		subtitleView.setTextColor(0xFF8B8B8B);
		titleView.setTextColor(0xFF2E2E2E);
		setBackgroundResource(R.drawable.bdsetting_background);
	}

	/**
	 * Refreshes the title, subtitle and switch from the model; detail text and arrow visibility
	 * stay as they were first built.
	 */
	public void bindModel(SettingItem model) {
		this.model = model;

		titleView.setText(this.model.getTitle());
		if (this.model.getSubtitle() == null || "".equals(this.model.getSubtitle())) {
			subtitleView.setVisibility(View.GONE);
		} else {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(this.model.getSubtitle());
		}

		if (!this.model.hasSwitch()) {
			checkBox.setVisibility(View.GONE);
		} else {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setChecked(this.model.isSwitchOn());
		}
	}

	public void applyEnabledState() {
		// This only ever disables things: a later call with an enabled model does not restore
		// clickability or the normal colours.
		if (model.hasSwitch() && !model.isEnabled()) {
			checkBox.setClickable(false);
			checkBox.setEnable(false);
		}
		if (!model.isEnabled()) {
			// An alpha of 0x4C is 76 of 255, about 30 percent opacity, which fades the normal grey
			// text colours.
			subtitleView.setTextColor(0x4C8B8B8B);
			titleView.setTextColor(0x4C2E2E2E);
		}
	}

	public void handleClick() {
		// Keys are compared as strings. A key that matches neither literal does nothing here, and
		// the adapter makes the listener call separately.
		if (model.getKey().equals("pref_change_name")) {
			onChangeNameClick();
		} else if (model.getKey().equals("pref_sync_bookmark")) {
			onToggleCheckBox();
		}
	}

	protected void onChangeNameClick(){
		
	}

	protected void onToggleCheckBox() {
		// Flips the switch state, redraws through bindModel, then flips checked too, so both flags
		// invert on each click.
		model.setSwitchOn(!model.isSwitchOn());
		bindModel(model);
		model.setChecked(!model.isChecked());
	}

	public SwitchView getCheckBox() {
		return checkBox;
	}

	public BaseSettingItem getModel() {
		return model;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.reset();
		paint.setColor(0xFFEBEBEB);
		paint.setStrokeWidth(dividerWidth);

		// top divider
		canvas.drawLine(0, 0, getMeasuredWidth(), 0, paint);
		// bottom divider
		if (model.hasBottomDivider()) {
			// Drawn one pixel above the bottom edge so the line stays inside the view's bounds.
			canvas.drawLine(0, getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight() - 1, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int rowWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
		// The parent's height request is ignored: the row is always exactly rowHeight tall and
		// exactly the offered width.
		int rowHeightMeasureSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
		this.checkBox.measure(MeasureSpec.makeMeasureSpec(checkBoxSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(checkBoxSize, MeasureSpec.EXACTLY));

		super.onMeasure(rowWidthMeasureSpec, rowHeightMeasureSpec);
	}
}
