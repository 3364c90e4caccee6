/*
 * Ignores its parameters and asks the owning reader activity to open its view options by calling
 * viewoption().
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class ShowViewOptionAction extends FBAndroidAction {
    ShowViewOptionAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object ... params) {
        BaseActivity.viewoption();
    }
}
