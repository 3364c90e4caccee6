/*
 * Builds a dialog window's view tree in code from a DialogParams set earlier: a white vertical
 * column with an optional title, message and item rows, then a row of up to two buttons. Each row
 * and button gets a ClickDispatcher, which passes the click to the matching DialogInterface
 * listener with the item index or button constant and then dismisses the dialog.
 * DialogParams.apply must assign params before setupContent runs, and onShown sizes the window
 * once it is showing.
 */
package com.sellerex.reader.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a MessageDialog's content: title, message, one row per item and the two buttons. Each
 * row or button calls its listener, if any, and then dismisses the dialog.
 */
class DialogController {
	private final Context context;
	private final Dialog dialog;
	private final Window window;
	/**
	 * setupContent reads this without a null check, so apply has to run first.
	 */
	DialogParams params;

	DialogController(Context context, Dialog dialog, Window window) {
		this.context = context;
		this.dialog = dialog;
		this.window = window;
	}

	void setupContent() {
		// 16dp in pixels: on a density-2.0 screen pad is 32, and every text row gets half of it
		// (16) above and below.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		content.setPadding(pad, pad, pad, pad);
		if (params.title != null) {
			TextView titleView = addText(content, params.title, pad);
			titleView.setTextSize(20);
		}
		if (params.message != null) {
			addText(content, params.message, pad);
		}
		if (params.items != null) {
			// The index i is passed as which, so tapping the first item reports 0 to
			// itemsListener.
			for (int i = 0; i < params.items.length; i++) {
				addText(content, params.items[i], pad).setOnClickListener(
						new ClickDispatcher(params.itemsListener, i));
			}
		}
		// The button row is always added, even when neither button text is set, which leaves an
		// empty row at the bottom.
		LinearLayout buttons = new LinearLayout(context);
		// The negative button is added first, so it sits left of the positive one.
		if (params.negativeText != null) {
			addButton(buttons, params.negativeText, new ClickDispatcher(params.negativeListener,
					DialogInterface.BUTTON_NEGATIVE));
		}
		if (params.positiveText != null) {
			addButton(buttons, params.positiveText, new ClickDispatcher(params.positiveListener,
					DialogInterface.BUTTON_POSITIVE));
		}
		content.addView(buttons);
		window.setContentView(content);
	}

	/**
	 * Sizes the window to most of the screen width once it is showing.
	 */
	void onShown() {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// Example: a 1080-pixel-wide screen gives a 972-pixel window, and the height follows the
		// content.
		window.setLayout(width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private TextView addText(LinearLayout parent, CharSequence text, int pad) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.BLACK);
		view.setPadding(0, pad / 2, 0, pad / 2);
		parent.addView(view);
		return view;
	}

	private void addButton(LinearLayout parent, CharSequence text, View.OnClickListener l) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(l);
		// Width 0 with weight 1 splits the row evenly among however many buttons were added.
		parent.addView(button, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
	}

	private class ClickDispatcher implements View.OnClickListener {
		private final DialogInterface.OnClickListener listener;
		private final int which;

		ClickDispatcher(DialogInterface.OnClickListener listener, int which) {
			this.listener = listener;
			this.which = which;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onClick(dialog, which);
			}
			// Dismissal follows the listener and also happens when no listener was given, so every
			// tap closes the dialog.
			dialog.dismiss();
		}
	}
}
