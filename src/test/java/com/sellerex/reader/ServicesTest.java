/*
 * Drives the book detail screen's Weibo and WeChat sharing, the screens that report share results,
 * the download manager's stored states and the file chooser's preferences under Robolectric,
 * against a store server started fresh for each test. Two shadows replace the share SDKs' send
 * calls and record each request in a static list, which the tests then read back. Because those
 * lists are static, startServer clears them before every test. The detail() helper logs in,
 * fetches a book from the server and opens its detail screen, and share() taps through the
 * title-bar menu to one share item. The download test reads rows straight from the xUtils database
 * to see which state each download reached.
 */
package com.sellerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sellerex.reader.download.DownloadManager;
import com.sellerex.reader.download.DownloadManagers;
import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.library.BookDetailActivity;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.yiwenbook.R;
import com.sellerex.yiwenbook.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import group.pals.android.lib.ui.filechooser.ViewType;
import group.pals.android.lib.ui.filechooser.prefs.FileChooserPrefs;
import group.pals.android.lib.ui.filechooser.services.SortType;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ServicesTest.WeiboSent.class, ServicesTest.WeixinSent.class })
public class ServicesTest {
	/** Keeps what the app hands to the Weibo stand-in's share call. */
	@Implements(IWeiboShareAPI.class)
	public static class WeiboSent {
		/**
		 * Each entry is {request, token, listener}, in that order; tests read index 1 for the
		 * token and index 2 to finish the auth flow by hand.
		 */
		static final List<Object[]> sent = new ArrayList<Object[]>();

		@Implementation
		protected boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
				String token, WeiboAuthListener listener) {
			sent.add(new Object[] { request, token, listener });
			// No test checks this result, only the recorded arguments.
			return false;
		}
	}

	/** Keeps what the app hands to the WeChat stand-in's send call. */
	@Implements(className = "com.tencent.mm.sdk.openapi.WXAPIFactory$1")
	public static class WeixinSent {
		/**
		 * Requests are kept in send order, so the WeChat test reads index 0 as the timeline share
		 * and index 1 as the friend share; the className target WXAPIFactory$1 is, by Java naming,
		 * the first anonymous class in WXAPIFactory, which has no class literal.
		 */
		static final List<BaseReq> sent = new ArrayList<BaseReq>();

		@Implementation
		protected boolean sendReq(BaseReq req) {
			sent.add(req);
			return false;
		}
	}

	private StoreServer server;

	@Before
	public void startServer() {
		// Each test gets its own server, stopped again in stopServer.
		server = TestApp.startServer();
		// The recorded lists are static, so without clearing, requests from earlier tests would
		// shift the indexes the assertions read.
		WeiboSent.sent.clear();
		WeixinSent.sent.clear();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the second fiction book's detail screen the way a list row does. */
	private static ActivityController<BookDetailActivity> detail() throws Exception {
		Activity shelf = TestApp.loggedIn("reader@mail.example");
		// The user's phone field is what goes in as the skey argument of the type-list URL.
		String skey = ((YiwenApplication) shelf.getApplication()).getUser().getPhone();
		BookInfo book = new BookInfo();
		// Parses the JSON result's list and copies entry 1 into a BookInfo.
		book.parseJson(new JSONObject(TestApp.fetch(ApiUrls.typeListUrl(skey, "1")))
				.getJSONObject("result").getJSONArray("list").getJSONObject(1));
		BookDetailActivity.launch(shelf, book);
		// Robolectric records the intent that launch starts instead of running it; the detail
		// activity is then built from that very intent and taken through create, start and resume
		// by setup().
		return Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shelf).getNextStartedActivity()).setup();
	}

	private static void share(Activity detail, int item) {
		// Tapping the title bar opens the menu that holds the share items.
		detail.findViewById(R.id.title_bar_text).performClick();
		detail.findViewById(item).performClick();
		// Once an item is chosen the menu is gone, so its view no longer resolves in the activity;
		// each share call reopens the menu.
		assertNull(detail.findViewById(item));
	}

	private static Bitmap screen(Activity activity) {
		// Tests compare this by identity, so the shared image must be this same drawing-cache
		// Bitmap object.
		return activity.getWindow().getDecorView().getDrawingCache();
	}

	@Test
	public void weiboShareSendsBookTextAndScreenWithTheStoredToken() throws Exception {
		Activity detail = detail().get();
		share(detail, R.id.share_weibo);
		SendMultiMessageToWeiboRequest request = (SendMultiMessageToWeiboRequest) WeiboSent.sent.get(0)[0];
		// The share text is built from the book name of the entry detail() picked.
		assertEquals("I'm reading Salt and Cedar", request.multiMessage.textObject.text);
		assertSame(screen(detail), ReflectionHelpers.getField(request.multiMessage.imageObject, "image"));
		// With no token stored yet, the first request carries an empty token.
		assertEquals("", WeiboSent.sent.get(0)[1]);

		// Completing the recorded auth listener with an access_token bundle stores that token, so
		// the next share sends "token-1" instead of the empty one.
		Bundle auth = new Bundle();
		auth.putString("access_token", "token-1");
		((WeiboAuthListener) WeiboSent.sent.get(0)[2]).onComplete(auth);
		share(detail, R.id.share_weibo);
		assertEquals("token-1", WeiboSent.sent.get(1)[1]);
	}

	@Test
	public void weiboResponseShowsItsToast() throws Exception {
		ActivityController<BookDetailActivity> detail = detail();
		// Codes 0, 1 and 2 pick the success, cancel and failure toasts; only the failure toast
		// appends the message extra.
		String[] toasts = { "Shared", "Share cancelled", "Share failed. Error Message: no network" };
		for (int code = 0; code < 3; code++) {
			// Each response arrives through onNewIntent on the already-open detail screen.
			detail.newIntent(new Intent().putExtra("weibo_resp_code", code).putExtra("weibo_resp_msg", "no network"));
			assertEquals(toasts[code], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void weixinShareSendsScreenWithThumbnailToTimelineOrFriend() throws Exception {
		Activity detail = detail().get();
		// Timeline is shared first and friend second, which fixes the indexes read below.
		share(detail, R.id.share_weixin_timeline);
		share(detail, R.id.share_weixin_friend);
		SendMessageToWX.Req timeline = (SendMessageToWX.Req) WeixinSent.sent.get(0);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
		assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WeixinSent.sent.get(1)).scene);
		assertSame(screen(detail), ReflectionHelpers.getField(timeline.message.mediaObject, "image"));
		// The thumbnail travels as encoded bytes; decoding them must give a 150 by 150 image.
		Bitmap thumb = BitmapFactory.decodeByteArray(timeline.message.thumbData, 0, timeline.message.thumbData.length);
		assertEquals(150, thumb.getWidth());
		assertEquals(150, thumb.getHeight());
	}

	@Test
	public void weixinEntryShowsTheResponseToastAndCloses() {
		// Each code is paired with the string at the same index: 0 success, -2 cancel, -4 deny, -1
		// unknown.
		int[] codes = { 0, -2, -4, -1 };
		int[] toasts = { R.string.weixin_errcode_success, R.string.weixin_errcode_cancel,
				R.string.weixin_errcode_deny, R.string.weixin_errcode_unknown };
		for (int i = 0; i < codes.length; i++) {
			// The response arrives as intent extras; the transaction id is the same for every
			// case.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
					.putExtra("wx_resp_errcode", codes[i]).putExtra("wx_resp_transaction", "img1");
			Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
			assertEquals(entry.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
			// The entry screen shows its toast and finishes itself during the same startup, with
			// no user action.
			assertTrue(entry.isFinishing());
		}
	}

	private static List<HttpHandler.State> states() {
		List<HttpHandler.State> states = new ArrayList<HttpHandler.State>();
		// Reads the DownloadInfo table of the xUtils database; ORDER BY id keeps rows in the order
		// downloads were added, so list index 0 is the first download.
		Cursor cursor = RuntimeEnvironment.getApplication().openOrCreateDatabase("xUtils.db", 0, null)
				.rawQuery("SELECT state FROM com_sellerex_reader_download_DownloadInfo ORDER BY id", null);
		while (cursor.moveToNext()) {
			// States are stored as integers and turned back into HttpHandler.State values.
			states.add(HttpHandler.State.valueOf(cursor.getInt(0)));
		}
		cursor.close();
		return states;
	}

	@Test
	public void downloadStatesAreWrittenBackAndFoundByANewManager() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		DownloadManager downloads = ((YiwenApplication) app).getDownloadManager();
		String dir = StorageUtils.getBookPath("1");
		downloads.addDownload("http://cms.reader.example/books/2.epub", "Salt and Cedar", dir + "/2.epub", true, false, null);
		// Polls for up to 20 seconds, idling the main looper each round, until the one row reads
		// SUCCESS.
		assertTrue(TestApp.idleUntil(() -> states().equals(Arrays.asList(HttpHandler.State.SUCCESS)), 20000));

		// a server that takes the request and never answers keeps the second download running
		final boolean[] cancelled = { false };
		// Port 0 asks the system for a free port; the 5-second accept timeout keeps the test from
		// hanging if the app never connects.
		ServerSocket slow = new ServerSocket(0);
		slow.setSoTimeout(5000);
		downloads.addDownload("http://localhost:" + slow.getLocalPort() + "/3.epub", "Slow", dir + "/3.epub", true, false,
				new RequestCallBack() {
					public void onFailure(HttpException error, String msg) {
					}

					public void onSuccess(ResponseInfo info) {
					}

					public void onCancelled() {
						cancelled[0] = true;
					}
				});
		// Blocks until the app opens its connection; closing the listener afterwards leaves the
		// accepted socket open and the download waiting for a reply.
		Socket request = slow.accept();
		slow.close();
		// Runs pending main-thread work before pausing.
		shadowOf(Looper.getMainLooper()).idle();
		downloads.pauseAll();
		request.close();
		// Right after pauseAll the second row still reads STARTED: its cancel has not been written
		// yet.
		assertEquals(Arrays.asList(HttpHandler.State.SUCCESS, HttpHandler.State.STARTED), states());
		// the stopped download's cancel waits on the main thread: only refreshAll writes its state
		for (long end = System.currentTimeMillis() + 20000; !states().contains(HttpHandler.State.CANCELLED)
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			// Called every 20 ms for up to 20 seconds until the second row reads CANCELLED.
			downloads.refreshAll();
		}
		assertEquals(Arrays.asList(HttpHandler.State.SUCCESS, HttpHandler.State.CANCELLED), states());
		// onCancelled only runs once the main looper is idled here.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled[0]);

		// A manager made from scratch finds the stored rows; its pauseAll leaves every row
		// CANCELLED, including the one that had succeeded.
		DownloadManagers.create(app).pauseAll();
		assertEquals(Arrays.asList(HttpHandler.State.CANCELLED, HttpHandler.State.CANCELLED), states());
	}

	@Test
	public void fileChooserPrefsReadBackWhatWasSet() {
		Context c = RuntimeEnvironment.getApplication();
		FileChooserPrefs.setDisplayViewType(c, ViewType.Grid);
		FileChooserPrefs.setSortAscending(c, false);
		FileChooserPrefs.setRememberLastLocation(c, false);
		FileChooserPrefs.setLastLocation(c, "/sdcard/books");
		FileChooserPrefs.setDisplaySortType(c, SortType.SortByName);
		assertEquals(ViewType.Grid, FileChooserPrefs.getDisplayViewType(c));
		assertEquals(false, FileChooserPrefs.isSortAscending(c));
		assertEquals(false, FileChooserPrefs.isRememberLastLocation(c));
		assertEquals("/sdcard/books", FileChooserPrefs.getLastLocation(c));
		assertEquals(SortType.SortByName, FileChooserPrefs.getDisplaySortType(c));

		// Passing null resets the three settings to List view, ascending sort and remembering the
		// last location.
		FileChooserPrefs.setDisplayViewType(c, null);
		FileChooserPrefs.setSortAscending(c, null);
		FileChooserPrefs.setRememberLastLocation(c, null);
		assertEquals(ViewType.List, FileChooserPrefs.getDisplayViewType(c));
		assertEquals(true, FileChooserPrefs.isSortAscending(c));
		assertEquals(true, FileChooserPrefs.isRememberLastLocation(c));

		// Writes a raw 7 under both keys, bypassing the setters; the getters must then answer Grid
		// and SortByName.
		FileChooserPrefs.prefs(c).edit().putInt(c.getString(R.string.afc_pkey_display_view_type), 7)
				.putInt(c.getString(R.string.afc_pkey_display_sort_type), 7).commit();
		assertEquals(ViewType.Grid, FileChooserPrefs.getDisplayViewType(c));
		assertEquals(SortType.SortByName, FileChooserPrefs.getDisplaySortType(c));
	}
}
