/*
 * Exercises the reader activity end to end under Robolectric. Each test copies a bundled EPUB into
 * the app's files directory, starts FBReader through openBookActivity and builds the recorded
 * intent into a running activity. State is read from two places: the global FBReaderApp (open
 * popup id, page position, bookmarks) and the view tree under scroll_root, whose second child
 * holds the current page's lines. Popup buttons are only reached after a tap on the page opens the
 * navigation popup, so tests tap first. The assertions expect the bundled book to have three pages
 * and three table-of-contents entries.
 */
package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sellerex.reader.image.StorageUtils;
import com.sellerex.yiwenbook.R;
import com.zh.YReader.ui.ReaderHelper;
import com.zh.YReader.ui.RefreshableView;

import java.io.File;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	/**
	 * Path of this test's copy of the book. JUnit builds a new instance per test, so it is null at
	 * each test's first open() and reused after that, which lets a second open() reopen the same
	 * book.
	 */
	private String path;

	/** Opens the app's bundled EPUB as the shelf does, through FBReader.openBookActivity. */
	private FBReader open() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		if (path == null) {
			path = new File(context.getFilesDir(), System.nanoTime() + ".epub").getPath();
			StorageUtils.copyAssetToFile(context, "book/default_book_0.epub", path);
		}
		FBReader.openBookActivity(context, path);
		// openBookActivity only sends an intent, which Robolectric records instead of launching.
		// It is taken back here and built into an activity, which setup() moves through create,
		// start and resume.
		return Robolectric.buildActivity(FBReader.class, shadowOf(context).getNextStartedActivity())
				.setup().get();
	}

	private static FBReaderApp app() {
		return (FBReaderApp) ZLApplication.Instance();
	}

	private static String popup() {
		ZLApplication.PopupPanel popup = app().getActivePopup();
		// Null when nothing is open, else the popup's id, such as NavigationPopup.
		return popup == null ? null : popup.getId();
	}

	private static ViewGroup page(FBReader a) {
		// Child 1 of scroll_root holds the rendered page, and the tests treat each of its children
		// as one line, chapter heading first.
		return (ViewGroup) ((ViewGroup) a.findViewById(R.id.scroll_root)).getChildAt(1);
	}

	private static TextView line(FBReader a, int i) {
		return (TextView) page(a).getChildAt(i);
	}

	private static int currentPage() {
		// 1-based: the first page reports 1, and slider progress p lands on page p + 1.
		return app().getTextView().pagePosition().Current;
	}

	private static void drag(SeekBar slider, int progress) {
		// Calls the listener directly with fromUser set to true; setProgress would report false
		// instead.
		shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, progress, true);
	}

	private static void click(FBReader a, int id) {
		a.findViewById(id).performClick();
	}

	@Test
	public void openBookActivityShowsTheFirstPageInsideThePullView() throws Exception {
		FBReader a = open();
		assertEquals("Why We Read", line(a, 0).getText().toString());
		assertTrue(line(a, 1).getText().toString().startsWith("Reading is a quiet conversation"));
		View scrollRoot = a.findViewById(R.id.scroll_root);
		assertTrue(scrollRoot.getParent() instanceof RefreshableView);
		assertTrue(a.findViewById(R.id.txt_bookmark) instanceof TextView);
		assertTrue(a.findViewById(R.id.img_bookmark) instanceof ImageView);
		assertEquals(1, currentPage());
	}

	@Test
	public void tapOnThePageShowsNavigationWithWorkingControls() throws Exception {
		FBReader a = open();
		page(a).performClick();
		assertEquals("NavigationPopup", popup());
		SeekBar slider = (SeekBar) a.findViewById(R.id.navigation_slider);
		// Max 2 for three pages, since progress runs from 0 to the page count minus one.
		assertEquals(2, slider.getMax());
		assertEquals(0, slider.getProgress());
		drag(slider, 2);
		assertEquals(3, currentPage());
		assertEquals("Keeping What You Read", line(a, 0).getText().toString());
		drag(slider, 0);
		assertEquals(1, currentPage());

		ImageView mark = (ImageView) a.findViewById(R.id.btn_bookmark);
		mark.performClick();
		assertEquals(1, app().getCurrentBookmarks().size());
		// The icon is checked by the drawable resource it was created from: marked after adding,
		// unmarked after removing.
		assertEquals(R.drawable.po_marked, shadowOf(mark.getDrawable()).getCreatedFromResId());
		mark.performClick();
		assertEquals(0, app().getCurrentBookmarks().size());
		assertEquals(R.drawable.po_mark, shadowOf(mark.getDrawable()).getCreatedFromResId());

		click(a, R.id.btn_show_toc);
		assertEquals("StanleyTocPopup", popup());
		page(a).performClick();
		click(a, R.id.btn_font_size);
		assertEquals("ViewOptionPopup", popup());
		page(a).performClick();
		click(a, R.id.btn_go_back);
		// The back button finishes the activity rather than opening a popup.
		assertTrue(a.isFinishing());
	}

	@Test
	public void tocHighlightsTheCurrentChapterAndJumpsToTheTappedOne() throws Exception {
		FBReader a = open();
		page(a).performClick();
		click(a, R.id.btn_show_toc);
		ListView toc = (ListView) a.findViewById(R.id.toclist);
		// Makes the ListView create its row views so that getChildAt returns them.
		shadowOf(toc).populateItems();
		assertEquals(3, toc.getCount());
		// The current chapter's row uses this colour, and other rows stay black.
		int highlight = a.getResources().getColor(R.color.button_purchase_background_color);
		TextView first = (TextView) toc.getChildAt(0).findViewById(R.id.toc_tree_item_text);
		TextView third = (TextView) toc.getChildAt(2).findViewById(R.id.toc_tree_item_text);
		assertEquals(highlight, first.getCurrentTextColor());
		assertEquals(Color.BLACK, third.getCurrentTextColor());
		assertEquals("Keeping What You Read", third.getText().toString());

		shadowOf(toc).performItemClick(2);
		// Choosing an entry closes the popup and jumps to that chapter's page.
		assertNull(popup());
		assertEquals(3, currentPage());
		assertEquals("Keeping What You Read", line(a, 0).getText().toString());

		a.finish();
		// Reopening the same path restores the last position, page 3, and the highlight moves to
		// the third row.
		FBReader again = open();
		assertEquals(3, currentPage());
		page(again).performClick();
		click(again, R.id.btn_show_toc);
		toc = (ListView) again.findViewById(R.id.toclist);
		shadowOf(toc).populateItems();
		assertEquals(highlight, ((TextView) toc.getChildAt(2).findViewById(R.id.toc_tree_item_text)).getCurrentTextColor());
	}

	@Test
	public void viewOptionsChangeFontColoursAndBrightness() throws Exception {
		FBReader a = open();
		page(a).performClick();
		click(a, R.id.btn_font_size);
		float size = line(a, 0).getTextSize();
		click(a, R.id.btn_font_size_inc);
		assertTrue(line(a, 0).getTextSize() > size);
		click(a, R.id.btn_font_size_dec);
		// Increasing and then decreasing returns to the starting size, compared with a small float
		// tolerance.
		assertEquals(size, line(a, 0).getTextSize(), 0.01f);

		click(a, R.id.btn_color_set5);
		// The page's grandparent is the pull view, whose background carries the colour set; each
		// set changes both the background and the text colour.
		View reader = (View) page(a).getParent().getParent();
		assertEquals(0xff2c2c2c, ((ColorDrawable) reader.getBackground()).getColor());
		assertEquals(0xff9e9e9e, line(a, 0).getCurrentTextColor());
		click(a, R.id.btn_color_set1);
		assertEquals(0xfffeffff, ((ColorDrawable) reader.getBackground()).getColor());
		assertEquals(0xff686560, line(a, 0).getCurrentTextColor());

		SeekBar bright = (SeekBar) a.findViewById(R.id.bright_slider);
		// The slider starts at the activity's current brightness, and progress 30 gives a window
		// brightness of 0.3, that is progress / 100.
		assertEquals(a.getScreenBrightness(), bright.getProgress());
		drag(bright, 30);
		assertEquals(0.3f, a.getWindow().getAttributes().screenBrightness, 0.001f);
		click(a, R.id.btn_close_option);
		assertNull(popup());
	}

	/** A finger drags down over the page and lets go, the events passing through the pull view to the page. */
	private static void pull(RefreshableView view) {
		// All events share one timestamp: down at y 100, six moves from 150 to 400 in steps of 50,
		// then up at 400, a 300-pixel pull down along x 100.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 150; y <= 400; y += 50) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
		// Runs the work the pull view posted to the main looper, so the bookmark has changed
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullingThePageDownTogglesItsBookmark() throws Exception {
		FBReader a = open();
		RefreshableView view = (RefreshableView) page(a).getParent().getParent();
		TextView hint = (TextView) a.findViewById(R.id.txt_bookmark);
		ImageView icon = (ImageView) a.findViewById(R.id.img_bookmark);
		pull(view);
		assertEquals(1, app().getCurrentBookmarks().size());
		// A pull is not taken as a tap, so no popup opens.
		assertNull(popup());
		assertEquals("下拉添加书签", hint.getText().toString());
		assertEquals(R.drawable.bookmark_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
		pull(view);
		assertEquals(0, app().getCurrentBookmarks().size());
		assertEquals("下拉删除书签", hint.getText().toString());
		assertEquals(R.drawable.bookmark_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tapOnAnImageToastsItsAltText() throws Exception {
		FBReader a = open();
		page(a).performClick();
		// Progress 1 turns to page 2, where the test expects the image. Every line with a click
		// listener is then tapped, the image line among them.
		drag((SeekBar) a.findViewById(R.id.navigation_slider), 1);
		for (int i = 0; i < page(a).getChildCount(); ++i) {
			if (line(a, i).hasOnClickListeners()) {
				line(a, i).performClick();
			}
		}
		assertEquals("A reading lamp shining on an open book", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bindServiceCallsBackAndRemoveBookByPathForgetsKnownBooks() throws Exception {
		final boolean[] bound = new boolean[1];
		ReaderHelper.bindService(RuntimeEnvironment.getApplication(), (shadow, fbApp) -> bound[0] = true);
		assertTrue(bound[0]);
		open();
		// Opening the path made the book known. It is forgotten once, so removing it again, or
		// removing an unknown path, gives false.
		assertTrue(ReaderHelper.removeBookByPath(path, false));
		assertFalse(ReaderHelper.removeBookByPath(path, false));
		assertFalse(ReaderHelper.removeBookByPath(path + ".missing", false));
	}
}
