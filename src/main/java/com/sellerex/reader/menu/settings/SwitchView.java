/*
 * Draws an on/off switch by swapping the background of a single ImageView that fills this frame.
 * setChecked records the state and picks the on or off drawable. setEnable(false) also shows the
 * off drawable but leaves the stored checked flag unchanged.
 */
package com.sellerex.reader.menu.settings;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sellerex.yiwenbook.R;

public class SwitchView extends FrameLayout {
	private ImageView imageView;
	private boolean checked;

	public SwitchView(Context context) {
		super(context);

		imageView = new ImageView(context);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		addView(imageView, params);
	}

	public void setChecked(boolean check) {
		this.checked = check;
		if (checked) {
			imageView.setBackgroundResource(R.drawable.checkbox_iphone_style_on);
		} else {
			imageView.setBackgroundResource(R.drawable.checkbox_iphone_style_off);
		}
	}

	/**
	 * Re-enabling does not redraw; the off image stays until setChecked is called again.
	 */
	public void setEnable(boolean enable) {
		setEnabled(enable);
		if (!enable) {
			imageView.setBackgroundResource(R.drawable.checkbox_iphone_style_off);			
		}
	}
	
}
