/*
 * Runs a shelf search when the keyboard's go or done action fires. The keyboard is hidden and
 * focus cleared, then the shelf adapter is refilled with the books matching the typed word, or
 * with every shelf book when the field is empty.
 */
package com.sellerex.reader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.ArrayList;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final YiWenReaderActivity activity;

    SearchEditorActionListener(YiWenReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean result = false;

        // Other actions return false and are left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            String keyWord = textView.getText().toString();
            Log.v("", "input key word is " + keyWord);

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            textView.clearFocus();

            if (!TextUtils.isEmpty(keyWord)) {
                // The shelf is reloaded on every search, so filtering starts from the full shelf
                // rather than from the last result.
                ArrayList filtered = activity.filterBooks(activity.loadShelfBooks(), keyWord);
                activity.shelfAdapter.clearBooks();
                activity.shelfAdapter.addBooks(filtered);
                activity.shelfAdapter.notifyDataSetChanged();
            } else {
                activity.shelfAdapter.clearBooks();
                activity.shelfAdapter.addBooks(activity.loadShelfBooks());
                activity.shelfAdapter.notifyDataSetChanged();
            }

            // True tells the editor the action was consumed.
            result = true;
        }

        return result;
    }
}
