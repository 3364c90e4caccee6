/*
 * Shows the alt text of a tapped image region as a long toast, but only when run with exactly one
 * argument that is a ZLTextImageRegionSoul; any other arguments do nothing.
 */
package org.geometerplus.android.fbreader;

import android.widget.Toast;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.view.ZLTextImageRegionSoul;

public class ClickImageAction extends FBAndroidAction {
    ClickImageAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object ... params) {
        if ( 1 == params.length && params[0] instanceof ZLTextImageRegionSoul ) {
            ZLTextImageRegionSoul it = (ZLTextImageRegionSoul) params[0];
            String alter = it.ImageElement.Alt;
            Toast.makeText(BaseActivity, alter, Toast.LENGTH_LONG).show();
        }
    }
}
