/*
 * Grid that sets the activated state of each attached child from one flag. The flag starts true,
 * and exitEditMode turns it off for good, since nothing sets it back.
 */
package com.sellerex.reader.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid shown while items are edited: its children are marked activated until exitEditMode.
 */
public class EditModeContainer extends GridView {
	private boolean editMode = true;

	public EditModeContainer(Context context) {
		super(context);
	}

	public EditModeContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditModeContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void refreshItems() {
		// Only children attached now are touched; rows created later by scrolling keep whatever
		// state their adapter gives them.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setActivated(editMode);
		}
	}

	public void exitEditMode() {
		editMode = false;
		refreshItems();
	}
}
