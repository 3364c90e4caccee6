// Stand-in for the reader engine's book text view.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.text.view.ZLTextView;

public final class FBView extends ZLTextView {
	/** True while the navigation panel is open over the page. */
	public static boolean showOption;
}
