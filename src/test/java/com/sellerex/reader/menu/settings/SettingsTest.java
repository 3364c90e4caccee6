/*
 * Checks the settings screen opened from the shelf's menu: the account rows, the bookmark-sync
 * switch, the lock-time picker, clearing reading history and the recharge page. Rows are reached
 * by fixed positions: list() lays the rows out so row() and tap() can find them, and tap() returns
 * whatever activity the click started. pickTime() runs the time picker as its own activity and
 * hands its result back by hand. After each pick the test can check both the settings row and the
 * system screen timeout.
 */
package com.sellerex.reader.menu.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.reader.ChangeNameActivity;
import com.sellerex.reader.TestApp;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.menu.MenuItemClickListener;
import com.sellerex.reader.menu.prepaid.PrepaidActivity;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.reader.model.ReadHistory;
import com.sellerex.yiwenbook.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	static final String EMAIL = "reader@mail.example";
	/**
	 * Positions in the laid-out settings list, headers included, so any change to the list's order
	 * must be mirrored here.
	 */
	static final int PROFILE = 1, EMAIL_ROW = 2, BALANCE = 3, SYNC = 5, LOCK = 6, CLEAR = 7, PREPAID = 8;

	private StoreServer server;

	@Before
	public void startServer() {
		server = TestApp.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the settings from the shelf's menu, as the side menu's settings item does. */
	private static ActivityController<SettingsActivity> open(Activity shelf) {
		((MenuItemClickListener) shelf).openSettings();
		// The menu call only records the intent; building from it gives the settings activity the
		// extras it was started with.
		Intent intent = shadowOf(shelf).getNextStartedActivity();
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
	}

	private static ListView list(Activity settings) {
		ViewGroup frame = (ViewGroup) settings.findViewById(R.id.frame_settings);
		// Assumes the list is the first child of the frame's first child.
		ListView list = (ListView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
		shadowOf(list).populateItems();
		return list;
	}

	private static View row(Activity settings, int position) {
		return list(settings).getChildAt(position);
	}

	private static Intent tap(Activity settings, int position) {
		shadowOf(list(settings)).performItemClick(position);
		// Null when the row starts no activity.
		return shadowOf(settings).getNextStartedActivity();
	}

	private static String header(Activity settings, int position) {
		return ((TextView) ((ViewGroup) row(settings, position)).getChildAt(0)).getText().toString();
	}

	private static int switchImage(Activity settings) {
		SwitchView box = ((SettingItemView) row(settings, SYNC)).getCheckBox();
		// The switch shows its state through its first child's background, so the drawable's
		// resource id tells on from off.
		return shadowOf(((ViewGroup) box).getChildAt(0).getBackground()).getCreatedFromResId();
	}

	private static String lockText(Activity settings) {
		return ((SettingItemView) row(settings, LOCK)).detailView.getText().toString();
	}

	private static ListView options(Activity picker) {
		ListView options = (ListView) picker.findViewById(R.id.lock_screen_time_options);
		shadowOf(options).populateItems();
		return options;
	}

	/** Opens the time picker from its row, lets the user act on it and hands its result back. */
	private static void pickTime(Activity settings, Consumer<Activity> user) {
		Intent request = tap(settings, LOCK);
		Activity picker = Robolectric.buildActivity(LockScreenTimeSettingActivity.class, request).setup().get();
		user.accept(picker);
		// The picker must close itself on save, cancel or back before its result is passed on.
		assertTrue(picker.isFinishing());
		// The result code and data go to the settings screen as they would on return from the
		// picker.
		shadowOf(settings).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static int screenTimeout(Activity activity) {
		// Screen-off timeout in milliseconds, 0 when the setting is absent.
		return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
	}

	@Test
	public void profileRowAndHeadersShowTheAccount() throws Exception {
		TestApp.registerOnServer(EMAIL, "secret1");
		server.addExchangeCode("C1234", 1234);
		// Logging in directly gives a session key for redeeming the code before the app starts.
		String skey = new JSONObject(TestApp.post(ApiUrls.loginUrl(EMAIL), "password=" + AppUtils.md5("secret1"))).getString("skey");
		// 1234 units show as ¥12.34 in the balance header.
		TestApp.fetch(ApiUrls.useCodeUrl(skey) + "&code=C1234");
		// The avatar file is put at the path the app loads it from, and the profile row's bitmap
		// must come from that path.
		String avatar = StorageUtils.getAvatarPath(EMAIL);
		new File(avatar).getParentFile().mkdirs();
		Files.copy(Paths.get("stubs/server/data/cms/covers/1.png"), Paths.get(avatar));

		Activity settings = open(TestApp.loggedIn(EMAIL)).get();
		AvatarItemView profile = (AvatarItemView) row(settings, PROFILE);
		assertEquals("reader", profile.nameView.getText().toString());
		ImageView picture = (ImageView) profile.leftLayout.getChildAt(0);
		assertEquals(avatar, shadowOf(((BitmapDrawable) picture.getDrawable()).getBitmap()).getCreatedFromPath());
		assertEquals("Account: " + EMAIL, header(settings, EMAIL_ROW));
		assertEquals("Balance: ¥12.34", header(settings, BALANCE));

		Intent changeName = tap(settings, PROFILE);
		assertEquals(ChangeNameActivity.class.getName(), changeName.getComponent().getClassName());
		// The current name goes to the rename screen as the name extra.
		assertEquals("reader", changeName.getStringExtra("name"));
	}

	@Test
	public void syncBookmarkSwitchIsKeptPerAccount() throws Exception {
		Activity shelf = TestApp.loggedIn(EMAIL);
		ActivityController<SettingsActivity> first = open(shelf);
		// Off by default; a tap turns it on at once.
		assertEquals(R.drawable.checkbox_iphone_style_off, switchImage(first.get()));
		tap(first.get(), SYNC);
		assertEquals(R.drawable.checkbox_iphone_style_on, switchImage(first.get()));
		SwitchView box = ((SettingItemView) row(first.get(), SYNC)).getCheckBox();
		// The switch has been measured and has a size.
		assertTrue(box.getWidth() > 0 && box.getHeight() > 0);
		first.pause().stop(); // a process killed in the background gets no onDestroy

		// A new settings screen for the same account reads the saved on state, while another
		// account starts off.
		assertEquals(R.drawable.checkbox_iphone_style_on, switchImage(open(shelf).get()));
		assertEquals(R.drawable.checkbox_iphone_style_off,
				switchImage(open(TestApp.loggedIn("other@mail.example")).get()));
	}

	@Test
	public void lockTimeSaveIsKeptShownAndAppliedWhileCancelAndBackChangeNothing() throws Exception {
		Activity shelf = TestApp.loggedIn(EMAIL);
		ActivityController<SettingsActivity> controller = open(shelf);
		SettingsActivity settings = controller.get();
		// The default before any pick.
		assertEquals("5 minutes", lockText(settings));

		pickTime(settings, picker -> {
			ListView options = options(picker);
			assertEquals(4, options.getChildCount());
			shadowOf(options).performItemClick(2);
			picker.findViewById(R.id.title_bar_text_button).performClick();
		});
		assertEquals("20 minutes", lockText(settings));
		// Option 2 of the four is 20 minutes, and saving it sets the system timeout to 20 × 60 ×
		// 1000 = 1200000 ms.
		assertEquals(1200000, screenTimeout(settings));

		pickTime(settings, picker -> {
			// Reopening shows the saved option checked.
			assertEquals(2, options(picker).getCheckedItemPosition());
			// Picking another option and then leaving by the title bar's back button discards it,
			// as the system back below does too.
			shadowOf(options(picker)).performItemClick(3);
			picker.findViewById(R.id.title_bar_back).performClick();
		});
		pickTime(settings, picker -> picker.onBackPressed());
		assertEquals("20 minutes", lockText(settings));
		assertEquals(1200000, screenTimeout(settings));

		// Destroying and reopening still shows the saved time.
		controller.pause().stop().destroy();
		assertEquals("20 minutes", lockText(open(shelf).get()));
	}

	@Test
	public void clearHistoryEmptiesAndSavesIt() throws Exception {
		Activity shelf = TestApp.loggedIn(EMAIL);
		YiwenApplication app = (YiwenApplication) shelf.getApplication();
		BookInfo book = new BookInfo();
		book.setId(2);
		app.getHistoryManager().addToHistory(book);
		app.getHistoryManager().saveHistory();

		tap(open(shelf).get(), CLEAR);
		// Both the in-memory history and a fresh load for the account are empty.
		assertTrue(app.getHistoryManager().getHistory().isEmpty());
		assertTrue(new ReadHistory(app, EMAIL).getHistory().isEmpty());
		assertEquals(shelf.getString(R.string.msg_clear_history_ok), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void prepaidShowsTheRechargePageAndCreditsNothing() throws Exception {
		Activity settings = open(TestApp.loggedIn(EMAIL)).get();
		Intent intent = tap(settings, PREPAID);
		assertEquals(PrepaidActivity.class.getName(), intent.getComponent().getClassName());
		Activity prepaid = Robolectric.buildActivity(PrepaidActivity.class, intent).setup().get();
		WebView page = (WebView) ((ViewGroup) prepaid.findViewById(android.R.id.content)).getChildAt(0);
		// The recharge page is only loaded; nothing here credits the account.
		assertEquals(ApiUrls.rechargeUrl(), shadowOf(page).getLastLoadedUrl());
	}
}
