// Stand-in for the reader engine's Android popup panel: builds its window in the reader and shows or hides it.
package org.geometerplus.android.fbreader;

import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

public abstract class PopupPanel extends ZLApplication.PopupPanel {
	protected PopupWindow myWindow;
	protected FBReader myActivity;
	private RelativeLayout myRoot;

	protected PopupPanel(FBReaderApp application) {
		super(application);
	}

	protected final FBReaderApp getReader() {
		return (FBReaderApp)Application;
	}

	/** The reader activity and the view its windows go in. */
	final void setPanelInfo(FBReader activity, RelativeLayout root) {
		myActivity = activity;
		myRoot = root;
	}

	public abstract void createControlPanel(FBReader activity, RelativeLayout root);

	/** Puts the window above the other panels. */
	protected final void initPosition() {
		if (myWindow != null) {
			myWindow.bringToFront();
		}
	}

	@Override
	protected void show_() {
		final PopupWindow old = myWindow;
		createControlPanel(myActivity, myRoot);
		if (old != null && old != myWindow) {
			((RelativeLayout)old.getParent()).removeView(old);
		}
		myWindow.setVisibility(View.VISIBLE);
	}

	@Override
	protected void hide_() {
		if (myWindow != null) {
			myWindow.setVisibility(View.GONE);
		}
	}
}
