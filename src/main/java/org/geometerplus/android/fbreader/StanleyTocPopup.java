/*
 * Shows the book's table of contents as an expandable tree in a white panel docked on the left,
 * highlighting the entry for the current reading position. createControlPanel builds the window,
 * binds a TOCAdapter to the model's TOC root and selects the current element. The adapter draws
 * the rows and offers expand/collapse and read actions on a long press of entries that have
 * children. When the base class does not handle a tapped item, the adapter jumps the book text to
 * that entry's paragraph. runTocView shows the panel through the application's popup mechanism.
 */
package org.geometerplus.android.fbreader;

import android.graphics.Color;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellerex.yiwenbook.R;

import org.geometerplus.android.util.ViewUtil;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.resources.ZLResource;
import org.geometerplus.zlibrary.core.tree.ZLTree;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;

public class StanleyTocPopup extends PopupPanel {
	public final static String ID = "StanleyTocPopup";

	private ListView listView;
	private TOCAdapter myAdapter;
	
	private volatile boolean myIsInProgress;

	private static final int PROCESS_TREE_ITEM_ID = 0;
	private static final int READ_BOOK_ITEM_ID = 1;
	/**
	 * Compared by identity in getView to colour the current entry; it is set only when the panel
	 * is built.
	 */
	ZLTree mySelectedItem;

	final class TOCAdapter extends ZLTreeAdapter {
		final StanleyTocPopup popup;
		
		TOCAdapter(StanleyTocPopup popup, TOCTree root) {
			super(popup.getListView(), root);
			this.popup = popup;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled row views are reused, and a new row is inflated only when none is offered.
			final View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.toc_tree_item, parent, false);
			final TOCTree tree = (TOCTree)getItem(position);
			final TextView textView = ViewUtil.findTextView(view, R.id.toc_tree_item_text);
			final int selectedColor = textView.getContext().getResources().getColor(R.color.button_purchase_background_color);
			// The selected entry uses the purchase-button colour, and every other row is black.
			textView.setTextColor(
				(tree == popup.mySelectedItem) ? 
				selectedColor : Color.BLACK
			);
			setIcon(ViewUtil.findImageView(view, R.id.toc_tree_item_icon), tree);
			ViewUtil.findTextView(view, R.id.toc_tree_item_text).setText(tree.getText());
			return view;
		}
		
		@Override
		public void onCreateContextMenu(ContextMenu menu, View view,
				ContextMenu.ContextMenuInfo menuInfo) {
			final AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
			final TOCTree tree = (TOCTree)getItem(adapterMenuInfo.position);
			// Only entries with children get a menu, offering collapse or expand depending on
			// whether the entry is open, plus a read item; leaf entries get no menu.
			if (tree.hasChildren()) {
				menu.setHeaderTitle(tree.getText());
				final ZLResource tocResource = ZLResource.resource("tocView");
				menu.add(0, PROCESS_TREE_ITEM_ID, 0, tocResource.getResource(isOpen(tree) ? "collapseTree" : "expandTree").getValue());
				menu.add(0, READ_BOOK_ITEM_ID, 0, tocResource.getResource("readText").getValue());
			}
		}

		void openBookText(TOCTree tree) {
			final TOCTree.Reference reference = tree.getReference();
			// Entries without a reference do nothing. Otherwise the popup hides, an invisible
			// bookmark is added, the text moves to the start of the referenced paragraph, the text
			// view is shown and the position is stored.
			if (reference != null) {
				popup.Application.hideActivePopup();
				final FBReaderApp fbreader = (FBReaderApp)ZLApplication.Instance();
				fbreader.addInvisibleBookmark();
				fbreader.BookTextView.gotoPosition(reference.ParagraphIndex, 0, 0);
				fbreader.showBookTextView();
				fbreader.storePosition();
			}
		}
		
		@Override
		protected boolean runTreeItem(ZLTree tree) {
			// Returns true either way: the base class's result when it handles the item, otherwise
			// after opening the entry's text.
			if (super.runTreeItem(tree)) {
				return true;
			} else {
				openBookText((TOCTree)tree);
				return true;
			}
		}
	}
	
	StanleyTocPopup(FBReaderApp application) {
		super(application);
	}

	final ListView getListView() {
		return listView;
	}

	@Override
	public void createControlPanel(FBReader activity, RelativeLayout root) {
		myWindow = new PopupWindow(activity, root, PopupWindow.Location.LeftFlat);
		myWindow.setBackgroundColor(Color.WHITE);

		final View view = 
		activity.getLayoutInflater().inflate(R.layout.stanley_toc, myWindow, false);
		// listView must be assigned before the TOCAdapter is constructed, because that constructor
		// reads it through getListView.
		listView = (ListView)view.findViewById(R.id.toclist);
		myWindow.addView(view);

		final FBReaderApp fbreader = (FBReaderApp)ZLApplication.Instance();
		final TOCTree tocRoot = fbreader.Model.TOCTree;
		myAdapter = new TOCAdapter(this, tocRoot);

		final ZLTextWordCursor cursor = fbreader.BookTextView.getStartCursor();
		final int paragraphNumber = 
			cursor.getParagraphIndex() + (cursor.isEndOfParagraph() ? 1 : 0);
		
		final TOCTree treeToSelect = fbreader.getCurrentTOCElement();
		// The adapter selection and mySelectedItem are both set from the same current TOC element,
		// so the highlighted row matches the selection.
		myAdapter.selectItem(treeToSelect);		
		mySelectedItem = treeToSelect;
	}

	@Override
	public String getId() {
		return ID;
	}

	public void runTocView() {
		// Shows the panel only when it is not already visible, clearing the drag flag first.
		if (myWindow == null || myWindow.getVisibility() == View.GONE) {
			myIsInProgress = false;
			Application.showPopup(StanleyTocPopup.ID);
		}
	}
	
	/**
	 * Does nothing, so the highlight is not refreshed while the panel stays open.
	 */
	@Override
	protected void update() {
	}
}
