/*
 * Feedback form screen; start opens it with no extras. onCreate binds the close button and sets
 * the title. It also collects the four input boxes (content, name, qq, contact), so that a single
 * submit listener on the title-bar text button receives all of them.
 */
package com.sellerex.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellerex.yiwenbook.R;

public class FeedbackActivity extends BaseActivity {
	
	public static void start(Context context) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		context.startActivity(intent);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.frame_feedback);
    	
    	// init close button
    	ImageButton closeButton = (ImageButton)findViewById(R.id.title_bar_back);
    	closeButton.setOnClickListener(new FeedbackCloseListener(this));
    	
    	// init title
    	TextView title = (TextView)findViewById(R.id.title_bar_text);
    	title.setText(R.string.feedback_title_text);
    	
    	EditText contentBox = (EditText)findViewById(R.id.feedback_content);
    	EditText nameBox = (EditText)findViewById(R.id.feedback_name);
    	EditText qqBox = (EditText)findViewById(R.id.feedback_qq);
    	EditText contactBox = (EditText)findViewById(R.id.feedback_contact);
		// init submit button
		TextView submit = (TextView) findViewById(R.id.title_bar_text_button);
		// The submit action is only set up when the layout contains the title-bar text button;
		// without it the form has no submit action.
		if (submit != null) {
			submit.setVisibility(View.VISIBLE);
			// getText keeps any styling in the string resource, unlike getString.
			submit.setText(this.getText(R.string.feedback_submit_text));
			submit.setOnClickListener(new FeedbackSubmitListener(this,
					contentBox, 
					nameBox, 
					qqBox, 
					contactBox) );
		}
    }
}
