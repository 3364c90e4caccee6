/*
 * Screen for entering an exchange code. start launches it from any context with no extras and no
 * result requested. onCreate titles the bar and hooks the back button to a close listener. It then
 * turns the title-bar text button into a visible submit button that is handed the code input box,
 * so the text is read when the button is clicked.
 */
package com.sellerex.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellerex.yiwenbook.R;

public class ExchangeCodeActivity extends BaseActivity {


	public static void start(Context context) {
		Intent intent = new Intent(context, ExchangeCodeActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_exchange_code);
		
		// show title bar
		TextView title = (TextView) findViewById(R.id.title_bar_text);
		title.setText(R.string.exchange_code_text);
		
		EditText codeInput = (EditText) findViewById(R.id.text_exchange_code);
		
		// init close button
		View close = findViewById(R.id.title_bar_back);
		close.setOnClickListener(new ExchangeCodeCloseListener(this));
		
		// init commit button
		TextView commit = (TextView)findViewById(R.id.title_bar_text_button);
		commit.setText(R.string.exchange_text);
		commit.setVisibility(View.VISIBLE);
		commit.setOnClickListener(new ExchangeCodeSubmitListener(this, codeInput));
	}

}
