// Stand-in for the reader engine's application core: actions, popups and the view widget.
package org.geometerplus.zlibrary.core.application;

import java.util.HashMap;

public abstract class ZLApplication {
	private static ZLApplication ourInstance;

	public static ZLApplication Instance() {
		return ourInstance;
	}

	private final HashMap<String,ZLAction> myActions = new HashMap<String,ZLAction>();
	private final HashMap<String,PopupPanel> myPopups = new HashMap<String,PopupPanel>();
	private PopupPanel myActivePopup;
	private ViewWidget myViewWidget;

	protected ZLApplication() {
		ourInstance = this;
	}

	public final void setViewWidget(ViewWidget widget) {
		myViewWidget = widget;
	}

	public final ViewWidget getViewWidget() {
		return myViewWidget;
	}

	public final void addAction(String actionId, ZLAction action) {
		myActions.put(actionId, action);
	}

	public final void runAction(String actionId, Object ... params) {
		final ZLAction action = myActions.get(actionId);
		if (action != null) {
			// Runs the action without a check here, while FBReader's application first checks that
			// the action is enabled.
			action.run(params);
		}
	}

	public final PopupPanel getActivePopup() {
		return myActivePopup;
	}

	public final void showPopup(String id) {
		hideActivePopup();
		myActivePopup = myPopups.get(id);
		if (myActivePopup != null) {
			myActivePopup.show_();
		}
	}

	public final void hideActivePopup() {
		if (myActivePopup != null) {
			final PopupPanel popup = myActivePopup;
			myActivePopup = null;
			popup.hide_();
		}
	}

	/** What shows the text: reset drops what it keeps, repaint shows the current state. */
	public interface ViewWidget {
		void reset();
		void repaint();
	}

	public static abstract class ZLAction {
		protected abstract void run(Object ... params);
	}

	public static abstract class PopupPanel {
		public final ZLApplication Application;

		protected PopupPanel(ZLApplication application) {
			Application = application;
			application.myPopups.put(getId(), this);
		}

		public abstract String getId();
		protected abstract void update();
		protected abstract void show_();
		protected abstract void hide_();
	}
}
