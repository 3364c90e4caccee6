// Stand-in for the reader engine's Android application class.
package org.geometerplus.android.fbreader;

import android.app.Application;

public class FBReaderApplication extends Application {
}
