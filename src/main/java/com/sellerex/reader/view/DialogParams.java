/*
 * Plain holder for the dialog's texts, items and listeners. apply hands this same object, not a
 * copy, to the controller, so field changes made before setupContent still show up.
 */
package com.sellerex.reader.view;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What a MessageDialog was given through its setters, handed to the controller by apply.
 */
class DialogParams {
	final Context context;
	CharSequence title;
	CharSequence message;
	CharSequence[] items;
	DialogInterface.OnClickListener itemsListener;
	CharSequence positiveText;
	DialogInterface.OnClickListener positiveListener;
	CharSequence negativeText;
	DialogInterface.OnClickListener negativeListener;

	DialogParams(Context context) {
		this.context = context;
	}

	void apply(DialogController controller) {
		controller.params = this;
	}
}
