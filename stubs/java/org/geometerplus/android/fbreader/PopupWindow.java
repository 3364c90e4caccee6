// Stand-in for the reader engine's popup window: a panel laid over the reader's root view.
package org.geometerplus.android.fbreader;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PopupWindow extends LinearLayout {
	public static enum Location {
		Fill, LeftFlat, BottomFlat
	}

	private final FBReader myActivity;

	public PopupWindow(FBReader activity, RelativeLayout root, Location location) {
		super(activity);
		myActivity = activity;
		setOrientation(VERTICAL);
		setClickable(true);
		setVisibility(GONE);
		final int fill = ViewGroup.LayoutParams.MATCH_PARENT;
		final RelativeLayout.LayoutParams params;
		switch (location) {
			case LeftFlat:
				params = new RelativeLayout.LayoutParams(
					activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, fill);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				break;
			case BottomFlat:
				params = new RelativeLayout.LayoutParams(fill, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				break;
			default:
				params = new RelativeLayout.LayoutParams(fill, fill);
				break;
		}
		root.addView(this, params);
	}

	public FBReader getActivity() {
		return myActivity;
	}
}
