/*
 * Exercises what a logged-in buyer does from a book's page: reading and writing comments, filling
 * the cart and paying, and downloading a preview. logIn registers an account on the local store
 * server and saves its credentials so the shelf activity logs in by itself; the shelf, its
 * controller and the application are then shared by every helper. detail() fetches a category's
 * book list straight from the server and opens one book's page as a list row would. The other
 * helpers tap views, wait for toasts and read back adapters, dialogs and the download table. Tests
 * that stop the server start a new one before ending, so the @After hook always stops a running
 * instance.
 */
package com.sellerex.reader.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.HttpHandler;
import com.sellerex.reader.TestApp;
import com.sellerex.reader.YiWenReaderActivity;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.comment.BookCommentsActivity;
import com.sellerex.reader.comment.WriteCommentActivity;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.reader.model.BookInfoListResponse;
import com.sellerex.reader.model.BookShelf;
import com.sellerex.reader.model.ShoppingCart;
import com.sellerex.reader.shoppingcart.ShoppingCartActivity;
import com.sellerex.yiwenbook.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import storeserver.StoreServer;

/** Comments, cart and purchase, and download from a book's detail page. */
@RunWith(RobolectricTestRunner.class)
public class ShopBuyTest {
	private StoreServer server;
	/**
	 * Kept so a test can later hand the running shelf a new intent, as reading a downloaded book
	 * does.
	 */
	private ActivityController<? extends Activity> shelfController;
	private Activity shelf;
	private YiwenApplication app;

	@Before
	public void logIn() throws Exception {
		server = TestApp.startServer();
		TestApp.registerOnServer("buyer@mail.example", "secret1");
		// Saving the email with the MD5 of the password lets the shelf log in by itself when it
		// starts.
		AppUtils.saveCredentials(RuntimeEnvironment.getApplication(),
				"buyer@mail.example", AppUtils.md5("secret1"));
		shelfController = TestApp.start();
		shelf = shelfController.get();
		// Fails the test if the shelf never appears after that login.
		assertTrue(TestApp.shelfShown(shelf));
		app = (YiwenApplication) shelf.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private String skey() {
		// The session key for the server URLs is read from the user's phone field.
		return app.getUser().getPhone();
	}

	/** Opens the started activity of the given class, as the system would. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A book of the type's list opens its detail page as a list row does. */
	private BookDetailActivity detail(int typeId, int bookId) throws Exception {
		BookInfoListResponse list = new BookInfoListResponse();
		// Every book with a matching id is launched; if none matches, nothing starts and next()
		// fails on the null intent.
		list.parse(TestApp.fetch(ApiUrls.typeListUrl(skey(), String.valueOf(typeId))));
		for (Object book : list.getBooks()) {
			if (((BookInfo) book).getId() == bookId) {
				BookDetailActivity.launch(shelf, (BookInfo) book);
			}
		}
		return next(shelf, BookDetailActivity.class);
	}

	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static boolean toastShown(String text) throws Exception {
		return TestApp.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
	}

	private static ListAdapter rows(ListView list) {
		// The comment list carries header and footer views, so its adapter is a
		// HeaderViewListAdapter; unwrapping it counts only comment rows.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private void comment(String text) throws Exception {
		// Posts straight to the server for book 1, without going through the app's screens.
		TestApp.fetch(ApiUrls.addBookCommentUrl(skey(), 1, text));
	}

	private static String comment(ListView list, int row) {
		// Builds a fresh row view, so the text is the adapter's data for that row.
		return ((TextView) rows(list).getView(row, null, list).findViewById(R.id.comment_content)).getText().toString();
	}

	@Test
	public void commentsLoadByPageRefreshAndLoadMoreAgainAfterAFailure() throws Exception {
		// 21 comments make two full pages of 10 and a third page of 1.
		for (int i = 1; i <= 21; i++) {
			comment("note" + i);
		}
		BookDetailActivity detail = detail(1, 1);
		tap(detail, R.id.book_detail_button_comment);
		final ListView list = (ListView) next(detail, BookCommentsActivity.class)
				.findViewById(R.id.book_comment_list);
		assertTrue(TestApp.idleUntil(() -> rows(list).getCount() == 10, 20000));
		// The newest comment comes first.
		assertEquals("note21", comment(list, 0));

		// A new comment, then a 400-pixel pull down, asks the list to reload its first page.
		comment("latest");
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 410, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 410, 0));
		// The refresh replaces rather than appends: still 10 rows, with the new comment on top.
		assertTrue(TestApp.idleUntil(() -> rows(list).getCount() == 10 && "latest".equals(comment(list, 0)), 20000));

		// The last position of the wrapped list is the footer, and getView hands back that footer
		// view, so tapping it triggers load more.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		assertTrue(TestApp.idleUntil(() -> rows(list).getCount() == 20, 20000));
		// With 22 comments newest first, row k holds note(22-k), so row 19 is note3.
		assertEquals("note3", comment(list, 19));

		// the last page fails to load, then the fresh server refuses the old session key twice:
		// each tap asks for that page again
		server.stop();
		footer.performClick();
		assertTrue(toastShown("Failed to load data"));
		server = TestApp.startServer();
		for (int i = 0; i < 2; i++) {
			// Clearing the latest toast means each round must show the failure text anew.
			ShadowToast.reset();
			footer.performClick();
			assertTrue(toastShown("Failed to load data"));
		}
		// No failed request adds rows or drops the two pages already loaded.
		assertEquals(20, rows(list).getCount());
	}

	@Test
	public void writtenCommentIsStoredAndTheListReloads() throws Exception {
		BookDetailActivity detail = detail(1, 1);
		tap(detail, R.id.book_detail_button_comment);
		BookCommentsActivity comments = next(detail, BookCommentsActivity.class);
		final ListView list = (ListView) comments.findViewById(R.id.book_comment_list);
		tap(comments, R.id.book_comment_write_comment);
		// Peeking leaves the intent in place for next() to consume, while the request is kept to
		// match the result later.
		Intent request = shadowOf(comments).peekNextStartedActivityForResult().intent;
		final WriteCommentActivity write = next(comments, WriteCommentActivity.class);

		tap(write, R.id.title_bar_text_button);
		// An empty comment is refused with a toast and the page stays open.
		assertTrue(toastShown("The comment is empty"));
		assertFalse(write.isFinishing());

		((EditText) write.findViewById(R.id.comment_input)).setText("A fine book & a good read");
		tap(write, R.id.title_bar_text_button);
		assertTrue(TestApp.idleUntil(() -> write.isFinishing(), 20000));
		assertEquals("Your comment was posted", ShadowToast.getTextOfLatestToast());
		// The server's copy holds the text with its ampersand intact.
		assertTrue(TestApp.fetch(ApiUrls.bookCommentUrl(skey(), 1, 1)).contains("A fine book & a good read"));

		// The two activities were built separately, so the writer's result code is delivered to
		// the comments page by hand.
		shadowOf(comments).receiveResult(request, shadowOf(write).getResultCode(), null);
		// Receiving the result makes the comments page reload, now with the one comment.
		assertTrue(TestApp.idleUntil(() -> rows(list).getCount() == 1, 20000));
		assertEquals("A fine book & a good read", comment(list, 0));
	}

	private void addToCart(int typeId, int bookId) throws Exception {
		// The book comes from the server's list, so its price and id match what the server will
		// charge.
		tap(detail(typeId, bookId), R.id.book_detail_shoppingcart_button);
	}

	private ShoppingCartActivity openCart() {
		((YiWenReaderActivity) shelf).openShoppingCart();
		// Opens the cart the way the shelf's menu does.
		return next(shelf, ShoppingCartActivity.class);
	}

	private static void tapDialogButton(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Assumes the dialog content holds one layout whose last child is the button row; buttons
		// are matched by their text.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.getWindow().getDecorView()
				.findViewById(android.R.id.content)).getChildAt(0);
		buttons = (ViewGroup) buttons.getChildAt(buttons.getChildCount() - 1);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			Button button = (Button) buttons.getChildAt(i);
			if (text.equals(button.getText().toString())) {
				button.performClick();
				return;
			}
		}
		// Fails the test instead of passing quietly when no button has the text.
		throw new AssertionError("no button " + text);
	}

	private ShoppingCart savedCart() {
		// Built fresh for the user's id, so it reflects the saved cart rather than any adapter.
		return new ShoppingCart(app, app.getUser().getUserId());
	}

	@Test
	public void cartTakesABookOnceAndOpensForTheSameUser() throws Exception {
		BookDetailActivity detail = detail(1, 1);
		tap(detail, R.id.book_detail_shoppingcart_button);
		assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
		tap(detail, R.id.book_detail_shoppingcart_button);
		// A second add of the same book is refused; the cart holds each book once.
		assertEquals("Already in your cart", ShadowToast.getTextOfLatestToast());

		// Tapping purchase and then the price opens the cart with this book.
		tap(detail, R.id.book_detail_purchase_button);
		tap(detail, R.id.purchase_price);
		ShoppingCartActivity cart = next(detail, ShoppingCartActivity.class);
		ListAdapter books = cartRows(cart);
		assertEquals(1, books.getCount());
		View row = books.getView(0, null, null);
		assertEquals("The Lantern Keeper", ((TextView) row.findViewById(R.id.books_list_item_book_name)).getText());
		assertEquals("3.00", ((TextView) row.findViewById(R.id.books_list_item_book_discount_price)).getText());
		// The total equals the single book's price.
		assertEquals("Total: ¥3.00", ((TextView) cart.findViewById(R.id.shopping_cart_total_price)).getText());
		// Opening the cart from the shelf for the same user shows the same one book.
		assertEquals(1, cartRows(openCart()).getCount());
	}

	private static ListAdapter cartRows(ShoppingCartActivity cart) {
		return ((ListView) cart.findViewById(R.id.shopping_cart_books_list)).getAdapter();
	}

	@Test
	public void payWithEnoughBalanceBuysTheCart() throws Exception {
		// The exchange code credits 1000 balance units, which at two decimals is ¥10.00.
		server.addExchangeCode("buy-1000", 1000);
		TestApp.fetch(ApiUrls.useCodeUrl(skey()) + "&code=buy-1000");
		addToCart(1, 1);
		addToCart(2, 3);
		final ShoppingCartActivity cart = openCart();
		// Book 1 at ¥3.00 plus book 3 at ¥4.50 gives ¥7.50.
		assertEquals("Total: ¥7.50", ((TextView) cart.findViewById(R.id.shopping_cart_total_price)).getText());

		tap(cart, R.id.shopping_cart_payment);
		tapDialogButton("Pay");
		assertTrue(TestApp.idleUntil(() -> cart.isFinishing(), 20000));
		assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
		assertEquals(0, savedCart().getCart().size());
		// 1000 minus 750 leaves 250, which the app keeps in the user's level field.
		assertEquals(250, app.getUser().getLevel());
		String account = TestApp.fetch(ApiUrls.startUpUrl(skey()));
		// The server's startup reply agrees on the balance and lists both bought books; the reply
		// is the failure message.
		assertTrue(account, account.contains("\"balance\":250") && account.contains("\"userBooks\":[1,3]"));
	}

	@Test
	public void payRefusalsKeepTheCart() throws Exception {
		tap(openCart(), R.id.shopping_cart_payment);
		// An empty cart is refused with a dialog.
		assertTrue(dialogText().contains("Your cart is empty"));
		tapDialogButton("OK");

		addToCart(1, 1);
		final ShoppingCartActivity cart = openCart();
		tap(cart, R.id.shopping_cart_payment);
		tapDialogButton("Pay");
		// Without credit the ¥3.00 book is refused, the cart stays open and its saved copy still
		// holds the book.
		assertTrue(toastShown("Your balance is too low"));
		assertFalse(cart.isFinishing());
		assertEquals(1, savedCart().getCart().size());
	}

	private static String dialogText() {
		StringBuilder text = new StringBuilder();
		// Gathers every TextView in the latest dialog's window, one per line.
		collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		return text.toString();
	}

	private static void collectText(View view, StringBuilder text) {
		if (view instanceof TextView) {
			text.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	private File bookFile(BookInfo book) {
		// Books are stored in a folder per user token, under the book's file name.
		return new File(StorageUtils.getBookPath(app.getUser().getToken()), book.getFileName());
	}

	/** The saved download records, "state/progress/length;" each. */
	private String downloads() {
		// The download records live in the xUtils database, one row per download with its state,
		// bytes done and file length.
		SQLiteDatabase db = app.openOrCreateDatabase("xUtils.db", 0, null);
		try (Cursor c = db.rawQuery(
				"SELECT state, progress, fileLength FROM com_sellerex_reader_download_DownloadInfo", null)) {
			StringBuilder rows = new StringBuilder();
			while (c.moveToNext()) {
				rows.append(c.getInt(0)).append('/').append(c.getLong(1)).append('/').append(c.getLong(2)).append(';');
			}
			return rows.toString();
		} finally {
			db.close();
		}
	}

	@Test
	public void previewDownloadsTheBookToTheShelfAndReadingReturnsToIt() throws Exception {
		BookDetailActivity detail = detail(1, 2);
		final TextView button = (TextView) detail.findViewById(R.id.book_detail_preview_button);
		button.performClick();
		// The label changes at once on tap, before any bytes arrive.
		assertEquals("Downloading…", button.getText().toString());
		assertTrue(TestApp.idleUntil(() -> "Read".equals(button.getText().toString()), 20000));

		byte[] served = Files.readAllBytes(Paths.get("stubs/server/data/cms/books/2.epub"));
		// The saved file must match the served EPUB byte for byte.
		assertArrayEquals(served, Files.readAllBytes(bookFile(detail.bookInfo).toPath()));
		// The book is added both to the app's collection and to the shelf saved for this token.
		assertTrue(app.getBookCollection().hasBook(2));
		assertTrue(new BookShelf(app, app.getUser().getToken()).hasBook(2));
		// Exactly one record, in success state, with progress equal to the full length.
		assertEquals(HttpHandler.State.SUCCESS.value() + "/" + served.length + "/" + served.length + ";", downloads());
		// The button's private progress field ends at 1, a full bar.
		assertEquals(1f, (Float) ReflectionHelpers.getField(button, "progress"), 0f);

		// Switching away hides the shelf frame, so the next steps can show that reading brings it
		// back.
		tap(shelf, R.id.title_switcher);
		assertEquals(View.INVISIBLE, shelf.findViewById(R.id.frame_book_shelf).getVisibility());
		// Tapping Read starts the shelf activity again; delivering that intent to the kept
		// controller is how the running shelf receives it.
		button.performClick();
		Intent back = shadowOf(detail).getNextStartedActivity();
		assertEquals(YiWenReaderActivity.class.getName(), back.getComponent().getClassName());
		shelfController.newIntent(back);
		// The shelf is shown again, and the switcher still flips to the library afterwards.
		assertEquals(View.VISIBLE, shelf.findViewById(R.id.frame_book_shelf).getVisibility());
		tap(shelf, R.id.title_switcher);
		assertEquals(View.VISIBLE, shelf.findViewById(R.id.frame_library).getVisibility());
	}

	@Test
	public void failedDownloadShowsPreviewAndAShelvedBookIsNotFetched() throws Exception {
		BookDetailActivity detail = detail(1, 2);
		final TextView button = (TextView) detail.findViewById(R.id.book_detail_preview_button);
		server.stop();
		button.performClick();
		// The failed download puts the label back on Preview and records a failure with no bytes
		// and no length.
		assertTrue(toastShown("Download failed"));
		assertEquals("Preview", button.getText().toString());
		assertEquals(HttpHandler.State.FAILURE.value() + "/0/0;", downloads());
		server = TestApp.startServer();

		// Marking the book as held in the collection must stop any new download.
		app.getBookCollection().addBook(detail.bookInfo);
		button.performClick();
		assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
		assertEquals("Preview", button.getText().toString());
		// Still just the one failed record, and no file was written.
		assertEquals(HttpHandler.State.FAILURE.value() + "/0/0;", downloads());
		assertFalse(bookFile(detail.bookInfo).exists());
	}
}
