// Stand-in for the reader engine's view options: text size and colours.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.core.options.ZLOption;
import org.geometerplus.zlibrary.core.util.ZLColor;

public final class ViewOptions {
	public static final class ColorProfile {
		public final ZLOption<String> WallpaperOption = new ZLOption<String>("");
		public final ZLOption<ZLColor> BackgroundOption = new ZLOption<ZLColor>(new ZLColor(0xfeffff));
		public final ZLOption<ZLColor> RegularTextOption = new ZLOption<ZLColor>(new ZLColor(0x686560));
	}

	/** Text size in sp. */
	public final ZLOption<Integer> FontSize = new ZLOption<Integer>(18);
	private final ColorProfile myColorProfile = new ColorProfile();

	public ColorProfile getColorProfile() {
		return myColorProfile;
	}
}
