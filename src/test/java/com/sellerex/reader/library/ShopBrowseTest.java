/*
 * Drives the shop side of the shelf screen through Robolectric against a local store server,
 * checking what each tab lists and where its taps lead. Each test logs in, switches the shelf to
 * the shop with shop(), reads rows back as "|"-joined text with texts() or row(), and follows taps
 * into the next activity with next() or tapRow(). The server field is shared by setup, teardown
 * and the tests that stop it mid-test to force a failure. Those tests start a new server before
 * they end, so teardown always has a running instance to stop.
 */
package com.sellerex.reader.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.reader.TestApp;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.yiwenbook.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {
	private StoreServer server;

	@Before
	public void startServer() {
		// Started before any activity logs in, because the login and every shop list are fetched
		// from it.
		server = TestApp.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Taps the shelf's shop switch, then the given tab; returns the tab's list once it has rows. */
	static ListView shop(Activity activity, int tab) throws Exception {
		// The switcher flips the shelf to the library frame, and the tab tap picks which list that
		// frame holds; index 1 of frame_library is taken to be that list.
		activity.findViewById(R.id.title_switcher).performClick();
		activity.findViewById(tab).performClick();
		final ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.frame_library)).getChildAt(1);
		// Waits up to 20 seconds for the adapter to hold more than two rows, which the tests treat
		// as the server reply having been applied; on timeout the assertion fails instead of the
		// test hanging.
		assertTrue(TestApp.idleUntil(() -> list.getAdapter().getCount() > 2, 20000));
		// Lays the rows out as child views, so callers can use getChildAt and performItemClick on
		// them.
		shadowOf(list).populateItems();
		return list;
	}

	/** The activity that the last tap started, created as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Consumes the recorded intent, so a second call for the same tap gets null and fails on
		// getComponent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the returned activity has already filled its
		// views from the intent.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/**
	 * Clicks a row and returns the detail page it opened; fails if the tap started another
	 * activity or none.
	 */
	static BookDetailActivity tapRow(Activity from, ListView list, int position) {
		shadowOf(list).performItemClick(position);
		return next(from, BookDetailActivity.class);
	}

	/** The texts a view shows, joined by "|". */
	static String texts(View v) {
		// Depth-first walk: a TextView is a leaf that gives its own text, and any other view that
		// is not a group gives "".
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder s = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String t = texts(((ViewGroup) v).getChildAt(i));
			// The separator goes only between two non-empty pieces: children "A", "" and "B" build
			// "A", then still "A", then "A|B".
			s.append(s.length() > 0 && t.length() > 0 ? "|" : "").append(t);
		}
		return s.toString();
	}

	static String row(ListView list, int position) {
		// A null convert view makes the adapter build a new row, so the text is the adapter's data
		// for that position rather than an on-screen child.
		return texts(list.getAdapter().getView(position, null, list));
	}

	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.title_bar_text)).getText().toString();
	}

	/** Where the image's bitmap came from (a file or a resource). */
	static String source(ImageView image) {
		// Robolectric's shadow bitmap records where it was created from, such as a file path or a
		// resource name, which the cover tests compare.
		return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getDescription();
	}

	static boolean loaded(ImageView image) throws Exception {
		// A TRUE tag counts as a finished load; returns false after 5 seconds without it, which
		// lets a test assert that an image never loaded.
		return TestApp.idleUntil(() -> Boolean.TRUE.equals(image.getTag()), 5000);
	}

	/** The index of the indicator's dark (current) dot. */
	static int litDot(View indicator) {
		// The indicator is drawn onto a canvas that only records each circle's paint color in draw
		// order, so dot i is entry i; the result is -1 when no dot is dark gray.
		final List<Integer> colors = new ArrayList<Integer>();
		indicator.draw(new Canvas() {
			@Override
			public void drawCircle(float x, float y, float radius, Paint paint) {
				colors.add(paint.getColor());
			}
		});
		return colors.indexOf(Color.DKGRAY);
	}

	@Test
	public void featuredTabShowsBannerBestSellersAndBookRows() throws Exception {
		Activity activity = TestApp.loggedIn("shop@mail.example");
		ListView list = shop(activity, R.id.library_tab_good_things);

		ViewPager pager = (ViewPager) activity.findViewById(R.id.banner_pager);
		View indicator = activity.findViewById(R.id.banner_indicator);
		// The banner reply holds two pages, and the first is current at start.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, litDot(indicator));
		// Advancing the main looper's clock by 5 seconds lets the banner's timed rotation move on
		// one page without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, litDot(indicator));
		((ViewGroup) pager.getChildAt(1)).getChildAt(1).performClick();
		// The tap on the pager's second child view opened the book that banner page shows.
		assertEquals("Salt and Cedar", next(activity, BookDetailActivity.class).bookInfo.getName());
		// Another 5 seconds wraps the two-page banner from its last page back to the first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(0, pager.getCurrentItem());

		// Row 2 is the best-seller block: its heading, the "All" button and three title and author
		// pairs.
		assertEquals("Best sellers|All|Salt and Cedar|Tobias Wren|The Lantern Keeper|Mara Quill|Small Stars|Ana Ruiz",
				row(list, 2));
		// The "All" button opens the full best-seller list of four books, whose fourth row opens
		// that book's page.
		activity.findViewById(R.id.good_things_all_best_sellers_button).performClick();
		TopListActivity top = next(activity, TopListActivity.class);
		ListView topList = (ListView) top.findViewById(R.id.top_list_view);
		assertEquals(4, topList.getAdapter().getCount());
		assertEquals("The Patient Garden", tapRow(top, topList, 3).bookInfo.getName());

		// A book row shows title, author, category and summary, then the discount price and the
		// full price.
		assertEquals("The Patient Garden|Leo Marsh|Science|What soil and seeds do while a gardener waits.|￥1.50|￥3.00",
				row(list, 4));
		// Row 1 starts no activity when tapped, while row 3 opens a book.
		shadowOf(list).performItemClick(1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("A Short Account of Bridges", tapRow(activity, list, 3).bookInfo.getName());
	}

	@Test
	public void featuredSectionWithoutBookListShowsNoBooks() throws Exception {
		Activity activity = TestApp.loggedIn("shop@mail.example");
		String skey = ((YiwenApplication) activity.getApplication()).getUser().getPhone();
		JSONObject reply = new JSONObject(TestApp.fetch(ApiUrls.recommendListUrl(skey)));
		// Removing bookList from the first banner entry checks that the parser copes with an entry
		// that lists no books.
		reply.getJSONObject("result").getJSONObject("list").getJSONArray("banner").getJSONObject(0).remove("bookList");
		GoodThingsAdapter adapter = new GoodThingsAdapter(activity);
		// The edited reply goes straight into the response handler with null headers, so no
		// network call is involved.
		new GoodThingsResponseHandler(adapter).onSuccess(200, null, reply.toString().getBytes("UTF-8"));
		ViewPager pager = (ViewPager) adapter.getView(0, null, null).findViewById(R.id.banner_pager);
		// With no book list the banner gets no pages, yet the book rows after it still parse, as
		// item 3 shows.
		assertEquals(0, pager.getAdapter().getCount());
		assertEquals("The Patient Garden", ((BookInfo) adapter.getItem(3)).getName());
	}

	@Test
	public void pullingAShopListDownOrUpEndsItsIndicators() throws Exception {
		Activity activity = TestApp.loggedIn("shop@mail.example");
		for (int tab : new int[] { R.id.library_tab_good_things, R.id.library_tab_all_books,
				R.id.library_tab_book_things }) {
			ListView list = shop(activity, tab);
			// A press, a 290-pixel drag down from y=10 to y=300 and a release make the
			// pull-to-refresh gesture.
			list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
			list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300, 0));
			// The header's first text must show its idle prompt again, meaning the refresh the
			// pull started has ended.
			TextView header = (TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
			assertTrue(header.getText().toString().startsWith("下拉刷新"));
			// The footer is the list's last child; right after a tap it must not show its loading
			// text.
			TextView footer = (TextView) list.getChildAt(list.getChildCount() - 1);
			footer.performClick();
			assertFalse(footer.getText().toString().startsWith("正在加载"));
		}
	}

	@Test
	public void categoriesTabOpensTheTypesBooksAndTheirDetail() throws Exception {
		Activity activity = TestApp.loggedIn("shop@mail.example");
		ListView list = shop(activity, R.id.library_tab_all_books);
		// A category row reads its name, its newest title, its hottest title and its book count.
		assertEquals("History|New: A Short Account of Bridges|Hot: Rivers of the Old Road|2", row(list, 2));

		shadowOf(list).performItemClick(2);
		BooksListActivity books = next(activity, BooksListActivity.class);
		// The books page is titled with the category name and fetches that category's two books by
		// itself.
		assertEquals("History", title(books));
		final ListView booksList = (ListView) books.findViewById(R.id.frame_books_list_view);
		assertTrue(TestApp.idleUntil(() -> booksList.getAdapter().getCount() == 2, 20000));
		// On this page the two prices show without the currency sign.
		assertEquals("Rivers of the Old Road|Ilse Varga|How travellers crossed rivers before there were bridges.|4.50|6.00",
				row(booksList, 0));
		assertEquals("A Short Account of Bridges", tapRow(books, booksList, 1).bookInfo.getName());
	}

	@Test
	public void rankingsTabOpensTheGroupsPageAndBooks() throws Exception {
		Activity activity = TestApp.loggedIn("shop@mail.example");
		ListView list = shop(activity, R.id.library_tab_book_things);
		// Child 2 is a group row once laid out; its only text is the group name, and its picture
		// must finish loading.
		View second = list.getChildAt(2);
		assertEquals("How Things Are Built", texts(second));
		assertTrue(loaded((ImageView) second.findViewById(R.id.book_things_item_image)));

		shadowOf(list).performItemClick(2);
		BookThingsDetailActivity group = next(activity, BookThingsDetailActivity.class);
		assertEquals("How Things Are Built", title(group));
		WebView page = (WebView) group.findViewById(R.id.book_things_detail_webview);
		// The group page shows that group's HTML page from the content server.
		assertEquals("http://cms.reader.example/groups/2.html", shadowOf(page).getLastLoadedUrl());
		ListView books = (ListView) group.findViewById(R.id.book_things_detail_recommend_books);
		// Below the page, three recommended books come from the same group.
		assertEquals(3, books.getAdapter().getCount());
		assertEquals("The Patient Garden", ((BookInfo) books.getAdapter().getItem(2)).getName());
	}

	@Test
	public void bookDetailShowsTheBookAndItsCover() throws Exception {
		Activity activity = TestApp.loggedIn("shop@mail.example");
		BookDetailActivity detail = tapRow(activity, shop(activity, R.id.library_tab_good_things), 6);
		// The whole content view is read in layout order, from the title bar through price,
		// buttons, summary and author notes to the comment and like counts.
		assertEquals("Back|Share|The Lantern Keeper|Author: Mara Quill Category: Fiction|Price: ¥3.00|Buy|Add to cart"
				+ "|Preview|A lamplighter keeps a village lit through one long winter.|About the author"
				+ "|Mara Quill writes short novels about small towns.|Comments (0)|Like (12)",
				texts(detail.findViewById(android.R.id.content)));
		ImageView cover = (ImageView) detail.findViewById(R.id.book_detail_cover);
		assertTrue(loaded(cover));
		// The cover is written to the cache's thumbs folder under the MD5 of its cover URL, and
		// the shown bitmap is decoded from that file.
		assertTrue(source(cover).endsWith("thumbs/" + AppUtils.md5(detail.bookInfo.getCover())));
	}

	@Test
	public void coversComeFromMemoryThenDiskElseThePlaceholderStays() throws Exception {
		Activity activity = TestApp.loggedIn("shop@mail.example");
		ListView list = shop(activity, R.id.library_tab_good_things);
		// Waiting for the first best-seller cover lets the image cache fill before the server goes
		// away.
		assertTrue(loaded((ImageView) activity.findViewById(R.id.good_things_best_seller_item_cover)));
		server.stop();

		// With the server stopped, the detail cover of row 7 still loads, so it comes from a
		// cache.
		BookDetailActivity fromDisk = tapRow(activity, list, 7);
		assertTrue(loaded((ImageView) fromDisk.findViewById(R.id.book_detail_cover)));
		// Deleting the thumbs files leaves only what is held in memory.
		for (File file : new File(activity.getCacheDir(), "thumbs").listFiles()) {
			file.delete();
		}
		View row = list.getAdapter().getView(7, null, list);
		// A newly built row for position 7 has its cover tagged TRUE at once, with no waiting, so
		// it is served from memory.
		assertEquals(true, row.findViewById(R.id.good_things_book_item_book_cover).getTag());

		ImageView cover = (ImageView) tapRow(activity, list, 7).findViewById(R.id.book_detail_cover);
		// The detail cover finds neither a disk file nor a server, never finishes, and keeps the
		// placeholder resource.
		assertFalse(loaded(cover));
		assertEquals("Bitmap for resource:com.sellerex.yiwenbook:drawable/book_shadow", source(cover));
		// Restarted so the @After hook has a running server to stop.
		server = TestApp.startServer();
	}

	@Test
	public void likeIsCountedByTheServerAndAFailureIsShown() throws Exception {
		Activity activity = TestApp.loggedIn("shop@mail.example");
		BookDetailActivity detail = tapRow(activity, shop(activity, R.id.library_tab_good_things), 6);
		final TextView like = (TextView) detail.findViewById(R.id.book_detail_button_agree);
		like.performClick();
		// The count moves from 12 to 13 only when the server's reply arrives, hence the wait.
		assertTrue(TestApp.idleUntil(() -> like.getText().toString().equals("Like (13)"), 20000));
		assertEquals("Liked", ShadowToast.getTextOfLatestToast());
		String skey = ((YiwenApplication) activity.getApplication()).getUser().getPhone();
		// The server's own type list confirms the stored count.
		assertTrue(TestApp.fetch(ApiUrls.typeListUrl(skey, "1")).contains("\"agreeCount\":13"));

		server.stop();
		like.performClick();
		// With the server down, the second like shows a failure toast and leaves the count at 13.
		assertTrue(TestApp.idleUntil(() -> "Like failed".equals(ShadowToast.getTextOfLatestToast()), 20000));
		assertEquals("Like (13)", like.getText().toString());
		server = TestApp.startServer();
	}
}
