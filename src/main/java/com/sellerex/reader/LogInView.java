/*
 * Login/register form that switches between two modes when the register link is clicked. A click
 * on the commit button reads the email, hashes the password with AppUtils.md5 and hands both to
 * the ValueChangeListener: onEntryAdded in login mode, onEntryRemoved in register mode. The child
 * views are looked up in onFinishInflate, so this view must be inflated from a layout that
 * contains those ids before any click arrives.
 */
package com.sellerex.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.ValueChangeListener;
import com.sellerex.reader.view.widget.YEditText;
import com.sellerex.yiwenbook.R;

public class LogInView extends LinearLayout implements View.OnClickListener {
	private YEditText emailInput;
	private YEditText passwordInput;
	private Button commitButton;
	private TextView registerSwitch;
	private ValueChangeListener loginListener;
	private TextView serviceTerm;
	/**
	 * 0 is login mode and 1 is register mode; the form starts in login mode.
	 */
	private int mode = 0;

	private boolean isLoginMode() {
		return mode == 0;
	}

	private boolean isRegisterMode() {
		return mode == 1;
	}

	public LogInView(Context context) {
		super(context);
	}

	public LogInView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		if (v == commitButton) {
			// Without a listener, a commit click does nothing and no credentials are saved.
			if (this.loginListener != null) {
				String email = emailInput.getText();
				String password = AppUtils.md5(passwordInput.getText());
				if (isLoginMode()) {
					loginListener.onEntryAdded(email, password);
				}
				if (isRegisterMode()) {
					loginListener.onEntryRemoved(email, password);
				}
				// The email and hash are stored as credentials in both modes, right after the
				// listener call returns.
				AppUtils.saveCredentials(this.getContext(), email, password);
			}
		} else if (v == registerSwitch) {
			// Register mode shows the service terms and relabels the commit button and the switch;
			// going back to login mode hides the terms again.
			if (mode == 0) {
				mode = 1;
				serviceTerm.setVisibility(View.VISIBLE);
				commitButton.setText(R.string.register);
				registerSwitch.setText(R.string.register_tip);
			} else if (mode == 1) {
				mode = 0;
				serviceTerm.setVisibility(View.GONE);
				commitButton.setText(R.string.login);
				registerSwitch.setText(R.string.login_tip);
			}
		}
	}

	@Override
	public void onFinishInflate() {
		emailInput = (YEditText) findViewById(R.id.login_email);
		passwordInput = (YEditText) findViewById(R.id.login_password);
		commitButton = (Button) findViewById(R.id.login_commit);
		registerSwitch = (TextView) findViewById(R.id.login_register_switch);
		serviceTerm = (TextView)findViewById(R.id.service_term);
		commitButton.setOnClickListener(this);
		registerSwitch.setOnClickListener(this);
	}

	public void setLoginListener(ValueChangeListener loginListener) {
		this.loginListener = loginListener;
	}
}
