/*
 * Lets the user edit a name: the edit box is prefilled from the launching intent's "name" extra,
 * and the back button cancels and closes. The title-bar text button becomes a visible Save button
 * whose listener gets this activity and the edit box.
 */
package com.sellerex.reader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellerex.yiwenbook.R;

public class ChangeNameActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_name_view);
		
		Intent intent = getIntent();
		EditText editText = (EditText)findViewById(R.id.text_new_name);
		editText.setText(intent.getStringExtra("name"));
		
		ImageButton button = (ImageButton)findViewById(R.id.title_bar_back);
		button.setOnClickListener(new BackClickListener(this));
		
		// init save button
		TextView save = (TextView)findViewById(R.id.title_bar_text_button);
		save.setText(R.string.save);
		save.setVisibility(View.VISIBLE);
		save.setOnClickListener(new ChangeNameClickListener(this,
				editText));
	}
}
