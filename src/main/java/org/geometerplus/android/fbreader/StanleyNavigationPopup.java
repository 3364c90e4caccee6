/*
 * Provides a full-screen, transparent navigation panel over the reader with a page slider, buttons
 * for the table of contents, view options and leaving the activity, and a bookmark toggle for the
 * current page. createControlPanel builds the views once per activity, and runNavigation shows the
 * panel through the application's popup mechanism. Each time the panel appears, show_ syncs the
 * slider and the bookmark icon. update resyncs the slider unless the user is dragging it, which
 * myIsInProgress tracks. hide_ clears FBView.showOption and repaints, and tapping the panel
 * background hides it.
 */
package org.geometerplus.android.fbreader;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.sellerex.yiwenbook.R;

import java.util.List;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.zlibrary.text.view.ZLTextView;

final class StanleyNavigationPopup extends PopupPanel {
	/**
	 * Kept as a field so show_ can refresh the icon each time the panel reappears; it is assigned
	 * in createControlPanel in the same pass that creates myWindow.
	 */
	ImageView btnBookmark;
	
	final static String ID = "NavigationPopup";
	/**
	 * True while the user drags the slider, so update does not move the thumb under their finger;
	 * volatile makes the listener's writes visible to whichever thread calls update.
	 */
	volatile boolean myIsInProgress;
	
	StanleyNavigationPopup(FBReaderApp application) {
		super(application);
	}
	
	/**
	 * Builds text such as "12/340" followed by two spaces and the current TOC entry's title, or
	 * just the page pair when no TOC element is current.
	 */
	private String makeProgressText(int page, int pages) {
		final StringBuilder builder = new StringBuilder();
		builder.append(page).append("/").append(pages);
		final TOCTree tocElement = getReader().getCurrentTOCElement();
		if (tocElement != null) {
			builder.append("  ").append(tocElement.getText());
		}
		return builder.toString();
	}

	private void setupNavigation() {
		final SeekBar slider = (SeekBar)myWindow.findViewById(R.id.navigation_slider);
		final ZLTextView.PagePosition pagePosition =
			getReader().getTextView().pagePosition();
		// The SeekBar is zero-based and pagePosition is one-based, so page 1 of 100 becomes
		// progress 0 with max 99; the bar is written only when either value differs.
		if ((slider.getMax() != pagePosition.Total - 1) ||
			(slider.getProgress() != pagePosition.Current - 1)) {
			slider.setMax(pagePosition.Total - 1);
			slider.setProgress(pagePosition.Current - 1);
		}
	}

	@Override
	public void createControlPanel(final FBReader activity, final RelativeLayout root) {
		// A window that already belongs to this same activity is reused; a different activity
		// instance gets a freshly built window.
		if (myWindow != null && activity == myWindow.getActivity()) {
			return;
		}

		myWindow = new PopupWindow(activity, root, PopupWindow.Location.Fill);

		final View view = 
		activity.getLayoutInflater().inflate(R.layout.stanley_navigate, myWindow, false);

		myWindow.addView(view);
		myWindow.setBackgroundColor(Color.TRANSPARENT);
		
		// A tap on the panel's root view dismisses it and clears the global showOption flag.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Application.hideActivePopup();
				FBView.showOption = false;
			}
		});

		final SeekBar slider = (SeekBar)view.findViewById(R.id.navigation_slider);
		slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			private void gotoPage(int page) {
				final ZLTextView textView = getReader().getTextView();
				// Page 1 goes through gotoHome and every other page through gotoPage; the widget
				// is then reset and repainted so the new page is drawn.
				if (page == 1) {
					textView.gotoHome();
				} else {
					textView.gotoPage(page);
				}
				getReader().getViewWidget().reset();
				getReader().getViewWidget().repaint();
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {				
				// Only user drags navigate, so setProgress calls from setupNavigation do not cause
				// a jump; progress 0 maps to page 1.
				if (fromUser) {
					final int pagesNumber = seekBar.getMax() + 1;
					gotoPage(progress + 1);
				}
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				myIsInProgress = true;
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
				myIsInProgress = false;
			}
		});
		
		final Button btnToc = (Button)view.findViewById(R.id.btn_show_toc);
		btnToc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getReader().runAction("toc");
			}
		});
		
		final Button btnFontSize = (Button)view.findViewById(R.id.btn_font_size);
		btnFontSize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getReader().runAction("viewOption");
			}
		});
		
		final Button btnBack = (Button)view.findViewById(R.id.btn_go_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		
		// The initial icon shows whether the page visible at build time already has bookmarks.
		final FBReaderApp app = (FBReaderApp)FBReaderApp.Instance();
		btnBookmark = (ImageView)view.findViewById(R.id.btn_bookmark);
		final List<Bookmark> bookmarks = app.getCurrentBookmarks();
		if (bookmarks.size() > 0) {
			btnBookmark.setImageResource(R.drawable.po_marked);
		} else {
			btnBookmark.setImageResource(R.drawable.po_mark);
		}
		// Toggles the bookmarks of the current page
		btnBookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is read again on each click, because the page may have changed since
				// the panel was built.
				final List<Bookmark> bookmarks = app.getCurrentBookmarks();
				if (bookmarks.size() > 0) {
					// Every bookmark on the current page is deleted, so a page with several
					// bookmarks is cleared in one tap.
					for (Bookmark b: bookmarks) {
						app.Collection.deleteBookmark(b);
					}
					btnBookmark.setImageResource(R.drawable.po_mark);
				} else {
					final Bookmark bookmark = app.createBookmark(20, true);
					app.Collection.saveBookmark(bookmark);
					btnBookmark.setImageResource(R.drawable.po_marked);
				}
			}
		});		
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	protected void hide_() {
		super.hide_();
		FBView.showOption = false;
		getReader().getViewWidget().repaint();
	}
	
	/**
	 * Acts only when the panel is not already visible; it resets the drag flag and position before
	 * asking the application to show it.
	 */
	public void runNavigation() {
		if (myWindow == null || myWindow.getVisibility() == View.GONE) {
			myIsInProgress = false;
			initPosition();
			Application.showPopup(StanleyNavigationPopup.ID);
		}
	}

	@Override
	protected void show_() {
		// The page may have changed while the panel was hidden, so the slider and bookmark icon
		// are resynced here.
		super.show_();
		if (myWindow != null) {
			setupNavigation();
			final FBReaderApp app = (FBReaderApp)FBReaderApp.Instance();
			final List<Bookmark> bookmarks = app.getCurrentBookmarks();
			if (bookmarks.size() > 0) {
				btnBookmark.setImageResource(R.drawable.po_marked);
			} else {
				btnBookmark.setImageResource(R.drawable.po_mark);
			}
			getReader().getViewWidget().repaint();
		}
	}
	
	@Override
	protected void update() {
		// Skipped mid-drag so that page updates caused by the drag itself do not fight the thumb.
		if (!myIsInProgress && myWindow != null) {
			setupNavigation();
		}
	}
}
