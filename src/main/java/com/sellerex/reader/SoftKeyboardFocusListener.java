/*
 * Hides the soft keyboard when the watched view loses focus, using that view's window token.
 */
package com.sellerex.reader;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SoftKeyboardFocusListener implements View.OnFocusChangeListener {
    final YiWenReaderActivity activity;

    SoftKeyboardFocusListener(YiWenReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View editText, boolean hasFocus) {
        // Gaining focus is ignored, so this listener never opens the keyboard.
        if (!hasFocus) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
