package com.sellerex.reader;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ChangeNameActivity activity;
	BackClickListener(ChangeNameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED, null);
		activity.finish();
	}
}
