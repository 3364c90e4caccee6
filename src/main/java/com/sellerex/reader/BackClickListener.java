/*
 * Click handler that cancels its activity: it reports RESULT_CANCELED with no data intent, then
 * finishes the activity.
 */
package com.sellerex.reader;

import android.app.Activity;
import android.view.View;

public class BackClickListener implements View.OnClickListener {
	final Activity activity;
	public BackClickListener(Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED, null);
		activity.finish();
	}
}
