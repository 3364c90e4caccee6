/*
 * Exercises the bookshelf screen end to end: the default book on first start, search, opening
 * books, edit-mode deletion, the read-history strip, reloading on resume and logging in again,
 * plus the splash screen's drawing. Each test starts the store server and logs a fixed account in,
 * so the shelf activity is already showing when the test begins. addStoreBooks copies real epub
 * files beside each book and adds it through the app's collection, but the shelf only shows new
 * books after comeBack pauses and resumes the activity. The grid, tap and shownNames helpers read
 * the shelf's GridView, whose child views exist only after populateItems, and tap answers the book
 * path handed to FBReader.
 */
package com.sellerex.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.reader.model.BookShelf;
import com.sellerex.reader.model.ReadHistory;
import com.sellerex.yiwenbook.R;
import com.zh.YReader.ui.ReaderHelper;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
	/**
	 * Book files, the saved shelf and the read history are all looked up under this account name.
	 */
	static final String EMAIL = "shelf@mail.example";
	/**
	 * Entry id - 1 is the name of store book id; six names allow addStoreBooks(6).
	 */
	static final String[] NAMES = {"The Lantern Keeper", "Salt and Cedar", "Rivers of the Old Road",
			"A Short Account of Bridges", "Small Stars", "The Patient Garden"};

	private StoreServer server;
	private YiWenReaderActivity shelf;

	@Before
	public void logIn() throws Exception {
		server = TestApp.startServer();
		shelf = (YiWenReaderActivity) TestApp.loggedIn(EMAIL);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static String bookPath(BookInfo book) {
		// A negative id marks the bundled default book, whose file name is fixed; store books use
		// their own file name, so id -1 maps to default_book_0.epub in the account's book folder.
		return StorageUtils.getBookPath(EMAIL) + "/" + (book.getId() < 0 ? "default_book_0.epub" : book.getFileName());
	}

	/** Puts store books 1..count on the shelf with their files, as a download leaves them. */
	private void addStoreBooks(int count) throws Exception {
		for (int id = 1; id <= count; id++) {
			BookInfo book = new BookInfo();
			book.setId(id);
			book.setName(NAMES[id - 1]);
			book.setCover("http://cms.reader.example/covers/" + id + ".png");
			// Files.copy without a replace option throws if the target exists, so a test adds each
			// id once.
			Files.copy(Paths.get("stubs/server/data/cms/books/" + id + ".epub"), Paths.get(bookPath(book)));
			((YiwenApplication) shelf.getApplication()).getBookCollection().addBook(book);
		}
	}

	/** The user leaves the shelf and comes back to it. */
	private void comeBack() {
		// Pausing then resuming is what makes the shelf reload books and history added behind its
		// back.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(shelf);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(shelf);
	}

	private GridView grid() {
		// The shelf grid is the frame's child at index 1.
		return (GridView) ((ViewGroup) shelf.findViewById(R.id.frame_book_shelf)).getChildAt(1);
	}

	private BookInfo book(int position) {
		return (BookInfo) grid().getAdapter().getItem(position);
	}

	private List<String> shownNames() {
		// GridView children only exist once populateItems runs, so counting before it would see
		// none.
		shadowOf(grid()).populateItems();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid().getChildCount(); i++) {
			names.add(((TextView) grid().getChildAt(i).findViewById(R.id.book_item_name)).getText().toString());
		}
		return names;
	}

	/** Taps the book on the shelf and answers the path the reader was started with. */
	private String tap(int position) {
		shadowOf(grid()).populateItems();
		shadowOf(grid()).performItemClick(position);
		// The click's FBReader intent is captured rather than run, so its path extra can be read.
		Intent intent = shadowOf(shelf).getNextStartedActivity();
		assertEquals(FBReader.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra(FBReader.BOOK_PATH_KEY);
	}

	private static List<Integer> ids(List books) {
		List<Integer> ids = new ArrayList<>();
		for (Object book : books) {
			ids.add(((BookInfo) book).getId());
		}
		return ids;
	}

	private List<Integer> savedHistory() {
		// A new ReadHistory reads from storage, so this checks what was saved, not what the screen
		// holds.
		return ids(new ReadHistory(shelf, EMAIL).getHistory());
	}

	@Test
	public void firstStartShowsTheDefaultBookCopiedFromTheAssetAndItsCover() throws Exception {
		// On first start the shelf holds exactly the bundled book, with id -1, and its file is a
		// byte-for-byte copy of the asset.
		assertEquals(List.of(shelf.getString(R.string.book_default_0_name)), shownNames());
		assertEquals(-1, book(0).getId());
		try (InputStream asset = shelf.getAssets().open("book/default_book_0.epub")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(Paths.get(bookPath(book(0)))));
		}

		View cover = grid().getChildAt(0).findViewById(R.id.book_item_cover);
		final Bitmap highlight = BitmapFactory.decodeResource(shelf.getResources(), R.drawable.cover_hl);
		final List<Rect> drawn = new ArrayList<>();
		// This Canvas records the source and destination rectangles of every draw of the highlight
		// bitmap, matched by its shadow description.
		cover.draw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
				if (shadowOf(bitmap).getDescription().equals(shadowOf(highlight).getDescription())) {
					drawn.add(new Rect(src));
					drawn.add(new Rect(dst));
				}
			}
		});
		// The whole highlight is drawn into a band 10 pixels in from the left, a quarter of the
		// cover wide and 18 pixels short of the bottom: for a 120 by 160 cover that is (10, 0, 40,
		// 142).
		assertEquals(List.of(new Rect(0, 0, highlight.getWidth(), highlight.getHeight()),
				new Rect(10, 0, 10 + cover.getWidth() / 4, cover.getHeight() - 18)), drawn);
	}

	@Test
	public void searchShowsOnlyTheBooksWhoseNamesMatch() throws Exception {
		addStoreBooks(3);
		comeBack();
		EditText box = (EditText) shelf.findViewById(R.id.shelf_search_box_input);
		// Only the one matching name is shown.
		box.setText("Salt");
		box.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals(List.of("Salt and Cedar"), shownNames());
		// A query with an unmatched parenthesis shows no books and does not throw.
		box.setText("Salt (");
		box.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals(List.of(), shownNames());
		// An empty query restores the full shelf: the default book plus the three store books.
		box.setText("");
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(4, shownNames().size());
	}

	@Test
	public void tapMarksTheBookReadOpensItAndPutsItFirstInTheSavedHistory() throws Exception {
		addStoreBooks(1);
		comeBack();
		// Position 1 is the store book, position 0 the default book.
		BookInfo book = book(1);
		assertEquals(bookPath(book), tap(1));
		assertTrue(book.isHasRead());
		assertEquals(bookPath(book(0)), tap(0));
		// Each tap puts its book at the front of the saved history: tapping 1 then 0 gives -1, 1,
		// and tapping 1 again gives 1, -1 with no duplicate.
		assertEquals(List.of(-1, 1), savedHistory());
		String path = tap(1);
		assertEquals(List.of(1, -1), savedHistory());
		// The handed-over path must open in FBReader without the reader finishing itself.
		FBReader reader = Robolectric.buildActivity(FBReader.class,
				new Intent(shelf, FBReader.class).putExtra(FBReader.BOOK_PATH_KEY, path)).setup().get();
		assertFalse(reader.isFinishing());
	}

	@Test
	public void editModeDeletesABookEverywhereAndBackShowsTheShelf() throws Exception {
		addStoreBooks(1);
		comeBack();
		String path = tap(1);
		// Opening the book in FBReader registers it in the reader's own collection, which the
		// delete must also clear.
		Robolectric.buildActivity(FBReader.class,
				new Intent(shelf, FBReader.class).putExtra(FBReader.BOOK_PATH_KEY, path)).setup();
		assertNotNull(ReaderHelper.readerApp.Collection.getBookByFile(ZLFile.createFileByPath(path)));

		GridView g = grid();
		// A long press enters edit mode; the idle runs queued main-thread work before the edit
		// grid is looked up.
		g.getOnItemLongClickListener().onItemLongClick(g, g.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		GridView editor = (GridView) shelf.findViewById(R.id.frame_book_shelf_edit_mode);
		assertEquals(2, editor.getNumColumns());
		shadowOf(editor).populateItems();
		// Child 1 is the store book; its delete badge shows in edit mode.
		View badge = editor.getChildAt(1).findViewById(R.id.book_item_delete);
		assertEquals(View.VISIBLE, badge.getVisibility());
		badge.performClick();

		// One delete removes the book from the edit grid, the saved shelf, the saved history and
		// the reader's collection, leaving only the default book.
		assertEquals(1, editor.getAdapter().getCount());
		assertEquals(List.of(-1), ids(new BookShelf(shelf, EMAIL).getBooks()));
		assertEquals(List.of(), savedHistory());
		assertNull(ReaderHelper.readerApp.Collection.getBookByFile(ZLFile.createFileByPath(path)));

		// Back leaves edit mode: the edit grid leaves the view tree and the normal shelf shows
		// again.
		shelf.onBackPressed();
		assertNull(shelf.findViewById(R.id.frame_book_shelf_edit_mode));
		assertEquals(List.of(shelf.getString(R.string.book_default_0_name)), shownNames());
	}

	private List<Integer> historyShown() {
		ViewGroup strip = (ViewGroup) shelf.findViewById(R.id.read_history_list);
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			if (strip.getChildAt(i).getVisibility() == View.VISIBLE) {
				// Only visible cells count, since a page with fewer than four books hides the
				// rest; each cell carries its BookInfo as a tag under the cover id.
				ids.add(((BookInfo) strip.getChildAt(i).getTag(R.id.book_item_cover)).getId());
			}
		}
		return ids;
	}

	@Test
	public void historyStripPagesFourCoversAndOpensTheTappedBook() throws Exception {
		addStoreBooks(6);
		comeBack();
		// Tapping positions 6 down to 0 leaves the history ordered -1, 1, 2, up to 6, most recent
		// first.
		for (int i = 6; i >= 0; i--) {
			tap(i);
		}
		// A page holds four covers: page one shows -1, 1, 2, 3 and page two shows 4, 5, 6.
		assertEquals(List.of(-1, 1, 2, 3), historyShown());
		ViewGroup strip = (ViewGroup) shelf.findViewById(R.id.read_history_list);
		ImageView defaultCover = (ImageView) strip.getChildAt(0);
		// The default book's cover comes from a drawable resource.
		assertEquals(R.drawable.book_default_0_cover, shadowOf(defaultCover.getDrawable()).getCreatedFromResId());
		shelf.findViewById(R.id.read_history_next_page).performClick();
		assertEquals(List.of(4, 5, 6), historyShown());
		shelf.findViewById(R.id.read_history_next_page).performClick();
		// Next on the last page keeps it; there is no wrap to the start.
		assertEquals(List.of(4, 5, 6), historyShown());
		shelf.findViewById(R.id.read_history_prev_page).performClick();
		assertEquals(List.of(-1, 1, 2, 3), historyShown());

		// Tapping the third cover, book 2, opens it and moves it to the front: 2, -1, 1, 3.
		strip.getChildAt(2).performClick();
		Intent intent = shadowOf(shelf).getNextStartedActivity();
		assertEquals(bookPath(book(2)), intent.getStringExtra(FBReader.BOOK_PATH_KEY));
		assertEquals(List.of(2, -1, 1, 3), historyShown());
		// After that reorder child 1 is the default book, so the default file is opened.
		strip.getChildAt(1).performClick();
		intent = shadowOf(shelf).getNextStartedActivity();
		assertEquals(bookPath(book(0)), intent.getStringExtra(FBReader.BOOK_PATH_KEY));
	}

	@Test
	public void comingBackReloadsTheShelfAndTheHistoryCovers() throws Exception {
		// The book and its history entry go into the app's stores directly, so the screen still
		// shows the old state: one book and an empty strip.
		addStoreBooks(1);
		((YiwenApplication) shelf.getApplication()).getHistoryManager().addToHistory(book(0));
		assertEquals(1, shownNames().size());
		assertEquals(List.of(), historyShown());
		// Resuming reloads both the shelf and the history strip.
		comeBack();
		assertEquals(List.of(shelf.getString(R.string.book_default_0_name), NAMES[0]), shownNames());
		assertEquals(List.of(-1), historyShown());
	}

	/** Logs out from the menu and logs in again on the form. */
	private void logInAgain(String email) throws Exception {
		// Logging out brings back the login form on the same activity; the account is registered
		// on the server before the form is sent.
		shelf.logoutAndShowLogin();
		TestApp.registerOnServer(email, "secret1");
		AccountTest.submit(shelf, email, "secret1");
		assertTrue(TestApp.shelfShown(shelf));
	}

	@Test
	public void loggingInAgainKeepsTheShelfAndAnotherAccountShowsItsOwn() throws Exception {
		addStoreBooks(1);
		comeBack();
		tap(1);
		logInAgain(EMAIL);
		comeBack();
		// The same account gets its books and read marks back after logging in again.
		assertEquals(List.of(shelf.getString(R.string.book_default_0_name), NAMES[0]), shownNames());
		assertTrue(book(1).isHasRead());

		logInAgain("other@mail.example");
		// A different account starts with only the default book.
		assertEquals(List.of(shelf.getString(R.string.book_default_0_name)), shownNames());
	}

	@Test
	public void splashDrawsItsLogo() {
		SplashView splash = new SplashView(RuntimeEnvironment.getApplication());
		splash.loadBitmaps();
		// Laying out at 320 by 480 fixes the area the logo is centred in.
		splash.layout(0, 0, 320, 480);
		final List<String> drawn = new ArrayList<>();
		splash.draw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add((int) left + "," + (int) top);
			}
		});
		Bitmap logo = BitmapFactory.decodeResource(splash.getResources(), R.drawable.splash_logo);
		// The logo is drawn once, centred: a 100 by 60 logo would land at 110,210.
		assertEquals(List.of((320 - logo.getWidth()) / 2 + "," + (480 - logo.getHeight()) / 2), drawn);
	}
}
