/*
 * LinearLayout wrapping one single-line EditText that fills its width. init copies android:hint
 * from the layout attributes, setPasswordInput switches the input type, and getText returns the
 * typed string.
 */
package com.sellerex.reader.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Text field holding one EditText; getText gives its content as a String. The android:hint of the
 * layout goes to the EditText.
 */
public class YEditText extends LinearLayout {
	private EditText input;

	public YEditText(Context context) {
		super(context);
		init(context, null);
	}

	public YEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		input = new EditText(context);
		input.setSingleLine(true);
		if (attrs != null) {
			// Only the hint attribute is requested, so index 0 of the result is that attribute.
			TypedArray a = context.obtainStyledAttributes(attrs,
					new int[] { android.R.attr.hint });
			input.setHint(a.getText(0));
			// recycle returns the TypedArray to the system pool, so it must not be used
			// afterwards.
			a.recycle();
		}
		addView(input, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
	}

	public void setPasswordInput(boolean password) {
		// Both branches keep TYPE_CLASS_TEXT, so only the password variation is switched.
		input.setInputType(password ? InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
	}

	public String getText() {
		return input.getText().toString();
	}
}
