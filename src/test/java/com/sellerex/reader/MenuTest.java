/*
 * Robolectric tests of the shelf's side menu, run logged in with a StoreServer started before each
 * test. Menu items are tapped by index through the shadow ListView. The started intent is either
 * checked or used to build the target activity, whose form is filled and submitted through its
 * title-bar button. toast waits for and consumes the latest toast, and find walks a view tree for
 * the first view of a given type. The tests cover navigation, choosing an avatar, renaming,
 * redeeming codes, sending feedback and the things list with its cached banners.
 */
package com.sellerex.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.menu.SideMenuView;
import com.sellerex.reader.menu.settings.AvatarItemView;
import com.sellerex.reader.menu.settings.SettingsActivity;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.shoppingcart.ShoppingCartActivity;
import com.sellerex.reader.view.widget.CircleImageView;
import com.sellerex.reader.ywthings.YiwenThingsActivity;
import com.sellerex.reader.ywthings.YiwenThingsDetailActivity;
import com.sellerex.yiwenbook.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private StoreServer server;
	private YiWenReaderActivity shelf;

	@Before
	public void logIn() throws Exception {
		server = TestApp.startServer();
		shelf = (YiWenReaderActivity) TestApp.loggedIn("mira@mail.example");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private SideMenuView menu() {
		SideMenuView menu = (SideMenuView) shelf.findViewById(R.id.menu_view);
		// populateItems makes the shadow create the menu's rows, so the items and child 0 exist
		// before they are used.
		shadowOf(menu).populateItems();
		return menu;
	}

	private Intent tap(int item) {
		shadowOf(menu()).performItemClick(item);
		// Returns null when the tap started no activity, as for item 0.
		return shadowOf(shelf).getNextStartedActivity();
	}

	private <T extends Activity> T open(int item, Class<T> screen) {
		Intent intent = tap(item);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup runs the built activity through create, start, resume and visible.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The avatar (0) or name (1) view of the menu's profile row. */
	private View profile(int index) {
		// Child 0 of the menu is the profile row, and index picks a view inside it.
		return ((ViewGroup) menu().getChildAt(0)).getChildAt(index);
	}

	private static <T extends View> T find(View root, Class<T> type) {
		// Pre-order: the root is tested before its children, so the first match in layout order is
		// returned.
		if (type.isInstance(root))
			return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	private static int[] size(ImageView view) {
		// Assumes the drawable is a BitmapDrawable; any other drawable makes the cast throw.
		Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return new int[] { b.getWidth(), b.getHeight() };
	}

	private static File png(File file, int width, int height) throws Exception {
		// A black RGB image of the given size, so tests can tell which file was loaded by its
		// dimensions.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	private static String toast() throws Exception {
		// Waits up to 20 seconds for a toast, then resets so the next call waits for a new one.
		assertTrue(TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null, 20000));
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}

	/**
	 * Here the ids name EditTexts directly, unlike the login form's wrapped fields.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void submit(Activity activity) {
		// Each form screen submits through its title bar's text button.
		activity.findViewById(R.id.title_bar_text_button).performClick();
	}

	/** The profile row of the settings screen opened from the menu. */
	private AvatarItemView settingsProfile() {
		// Item 5 opens settings, and its list is populated so the AvatarItemView row exists.
		View frame = open(5, SettingsActivity.class).findViewById(R.id.frame_settings);
		shadowOf(find(frame, ListView.class)).populateItems();
		return find(frame, AvatarItemView.class);
	}

	@Test
	public void menuButtonTogglesTheMenuAndEachItemCallsItsAction() throws Exception {
		View button = shelf.findViewById(R.id.title_icon_menu);
		button.performClick();
		assertTrue(menu().isShown());
		button.performClick();
		assertFalse(menu().isShown());

		// Index 0 is expected to start nothing, and 1 to 5 each open one screen in this order.
		Class<?>[] screens = { null, ShoppingCartActivity.class, YiwenThingsActivity.class,
				ExchangeCodeActivity.class, FeedbackActivity.class, SettingsActivity.class };
		for (int i = 0; i < screens.length; i++) {
			Intent started = tap(i);
			assertEquals(screens[i] == null ? null : screens[i].getName(),
					started == null ? null : started.getComponent().getClassName());
		}
		// No dialog exists before the avatar tap, so the dialog checked next is the avatar
		// chooser.
		assertNull(ShadowDialog.getLatestDialog());
		profile(0).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		profile(1).performClick();
		assertEquals(ChangeNameActivity.class.getName(),
				shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
		// Item 6 logs out and puts the login form back on the shelf activity.
		tap(6);
		assertNotNull(shelf.findViewById(R.id.login_frame));
	}

	private IntentForResult chooseAvatar(int which) {
		profile(0).performClick();
		// Child 0 of the content is the dialog's column. Its first row is skipped, so which 0 or 1
		// taps the first or second item row.
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(1 + which).performClick();
		return shadowOf(shelf).getNextStartedActivityForResult();
	}

	@Test
	public void photoOrPickedImageBecomesTheAvatarInMenuAndSettings() throws Exception {
		String avatar = StorageUtils.getAvatarPath(shelf.user.getToken());
		IntentForResult photo = chooseAvatar(0);
		// Request code 2 is the camera capture, whose output URI must point at the user's avatar
		// path.
		assertEquals(2, photo.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
		Uri output = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(avatar, output.getPath());
		// The test writes the 30x20 file itself before delivering RESULT_OK, and the menu avatar
		// must then show a 30x20 bitmap.
		png(new File(avatar), 30, 20);
		shadowOf(shelf).receiveResult(photo.intent, Activity.RESULT_OK, null);
		assertArrayEquals(new int[] { 30, 20 }, size((ImageView) profile(0)));

		IntentForResult pick = chooseAvatar(1);
		// Request code 3 picks content, and the picked file's bytes must be copied to the avatar
		// path.
		assertEquals(3, pick.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		File picked = png(File.createTempFile("picked", ".png"), 40, 10);
		shadowOf(shelf).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(Paths.get(avatar)));
		assertArrayEquals(new int[] { 40, 10 }, size((ImageView) profile(0)));
		// The settings profile row must show the same 40x10 image in its CircleImageView.
		assertArrayEquals(new int[] { 40, 10 }, size(find(settingsProfile(), CircleImageView.class)));
	}

	@Test
	public void changedNameReachesServerMenuAndSettings() throws Exception {
		profile(1).performClick();
		IntentForResult request = shadowOf(shelf).getNextStartedActivityForResult();
		// The current name is passed to the rename screen as the name extra.
		assertEquals("mira", request.intent.getStringExtra("name"));
		ChangeNameActivity change = Robolectric.buildActivity(ChangeNameActivity.class, request.intent)
				.setup().get();
		// An empty name is refused with the failed string, an all-space name gets a different
		// message, and the screen stays open in both cases.
		type(change, R.id.text_new_name, "");
		submit(change);
		assertEquals(change.getString(R.string.change_name_error_failed), toast());
		assertFalse(change.isFinishing());

		type(change, R.id.text_new_name, "   ");
		submit(change);
		assertEquals("The name is empty", toast());
		assertFalse(change.isFinishing());

		type(change, R.id.text_new_name, "Mira & Bel");
		submit(change);
		// Finishing happens asynchronously, after the server answers, and its result is then
		// handed back to the shelf by hand.
		assertTrue(TestApp.idleUntil(change::isFinishing, 20000));
		shadowOf(shelf).receiveResult(request.intent, shadowOf(change).getResultCode(),
				shadowOf(change).getResultIntent());
		assertEquals("Mira & Bel", ((TextView) profile(1)).getText().toString());
		String startUp = ApiUrls.startUpUrl(shelf.user.getPhone());
		// Polls the start-up URL until the server's JSON holds the new name.
		assertTrue(TestApp.idleUntil(() -> TestApp.fetch(startUp).contains("\"name\":\"Mira & Bel\""), 20000));
		assertEquals("Mira & Bel", find(settingsProfile(), TextView.class).getText().toString());
	}

	private ExchangeCodeActivity redeem(String code) {
		ExchangeCodeActivity exchange = open(3, ExchangeCodeActivity.class);
		type(exchange, R.id.text_exchange_code, code);
		submit(exchange);
		return exchange;
	}

	@Test
	public void validCodeRaisesTheBalanceAndCloses() throws Exception {
		server.addExchangeCode("GIFT-1250", 1250);
		ExchangeCodeActivity exchange = redeem("GIFT-1250");
		// The code's value of 1250 is shown divided by 100 as 12.50 after the ok string, and the
		// user's level becomes 1250.
		assertEquals(exchange.getString(R.string.exchange_ok) + "12.50", toast());
		assertTrue(exchange.isFinishing());
		assertEquals(1250, shelf.user.getLevel());
	}

	@Test
	public void usedOrEmptyCodeIsRefused() throws Exception {
		server.addExchangeCode("GIFT-1250", 1250);
		redeem("GIFT-1250");
		// Consumes the first redemption's toast so the next toast call sees the refusal.
		toast();
		ExchangeCodeActivity used = redeem("GIFT-1250");
		assertEquals(used.getString(R.string.exchange_failed), toast());
		assertFalse(used.isFinishing());

		ExchangeCodeActivity empty = redeem("");
		// An empty code is refused with the same string the rename screen uses, and no further
		// toast appears within a second.
		assertEquals(empty.getString(R.string.change_name_error_failed), toast());
		assertFalse(TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null, 1000));
		assertFalse(empty.isFinishing());
		// The balance stays at the first redemption's 1250.
		assertEquals(1250, shelf.user.getLevel());
	}

	private FeedbackActivity feedback(String content, String name, String qq, String contact) {
		FeedbackActivity form = open(4, FeedbackActivity.class);
		type(form, R.id.feedback_content, content);
		type(form, R.id.feedback_name, name);
		type(form, R.id.feedback_qq, qq);
		type(form, R.id.feedback_contact, contact);
		submit(form);
		return form;
	}

	private Map<String, Object> stored() throws Exception {
		// Waits for the server to record a feedback row, then returns the first one.
		assertTrue(TestApp.idleUntil(() -> server.feedback().size() > 0, 20000));
		return server.feedback().get(0);
	}

	@Test
	public void completeFeedbackReachesTheGuestbookAndCloses() throws Exception {
		FeedbackActivity form = feedback("Bigger fonts please", "Mira", "12345", "mira@mail.example");
		assertEquals(form.getString(R.string.feedback_ok), toast());
		assertTrue(form.isFinishing());
		Map<String, Object> row = stored();
		assertEquals("Bigger fonts please", row.get("content"));
		assertEquals("Mira", row.get("name"));
		assertEquals("12345", row.get("qq"));
		assertEquals("mira@mail.example", row.get("contact"));
	}

	@Test
	public void feedbackNeedsContentNameAndQqOrContact() throws Exception {
		int[] messages = { R.string.feedback_error_content_failed, R.string.feedback_error_name_failed,
				R.string.feedback_error_contact_failed };
		// Each row lacks one requirement in turn (content, name, then both qq and contact), and
		// row i expects messages[i].
		String[][] forms = { { "", "Mira", "1", "c" }, { "text", "", "1", "c" }, { "text", "Mira", "", "" } };
		for (int i = 0; i < forms.length; i++) {
			FeedbackActivity form = feedback(forms[i][0], forms[i][1], forms[i][2], forms[i][3]);
			assertEquals(form.getString(messages[i]), toast());
			assertFalse(form.isFinishing());
		}
		// qq may be empty when a contact is given, and the contact is stored unchanged, space
		// included.
		FeedbackActivity form = feedback("text", "Mira", "", "0123 456");
		assertTrue(TestApp.idleUntil(form::isFinishing, 20000));
		assertEquals("0123 456", stored().get("contact"));
	}

	private ListView things() throws Exception {
		YiwenThingsActivity things = open(2, YiwenThingsActivity.class);
		ViewGroup frame = (ViewGroup) things.findViewById(R.id.frame_yiwen_things);
		// The list is added to the frame only later, so the test waits for it to appear.
		assertTrue(TestApp.idleUntil(() -> find(frame, ListView.class) != null, 20000));
		ListView list = find(frame, ListView.class);
		shadowOf(list).populateItems();
		return list;
	}

	private static File banner(int push) {
		// Banners are cached under the md5 of their URL in the things directory.
		return new File(StorageUtils.getThingsDir(),
				AppUtils.md5("http://cms.reader.example/pushes/" + push + ".png"));
	}

	@Test
	public void thingsListPushesWithCachedBannersAndOpenTheirPage() throws Exception {
		ListView list = things();
		// The server offers two pushes.
		assertEquals(2, list.getCount());
		for (int i = 0; i < 2; i++) {
			ImageView image = (ImageView) list.getChildAt(i).findViewById(R.id.ywthings_item_image);
			// the download's end shows the banner (a row may first read the file while it is written)
			assertTrue(TestApp.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable
					&& Arrays.equals(new int[] { 240, 80 }, size(image)), 20000));
			// The cached file must hold exactly the bytes the server served.
			assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/cms/pushes/" + (i + 1) + ".png")),
					Files.readAllBytes(banner(i + 1).toPath()));
		}

		assertEquals("Free This Week",
				((TextView) list.getChildAt(1).findViewById(R.id.ywthings_item_name)).getText().toString());
		TestApp.idleUntil(() -> false, 500); // a row laid out twice may fetch its banner twice: let both end
		// Replaces push 2's cached banner with a 12x12 image; reopening must show it, which proves
		// the cache is read instead of downloaded again.
		png(banner(2), 12, 12);
		list = things();
		final ImageView image = (ImageView) list.getChildAt(1).findViewById(R.id.ywthings_item_image);
		assertArrayEquals(new int[] { 12, 12 }, size(image));
		// the row scrolls to the first push, whose banner is fetched again, and back before it ends
		banner(1).delete();
		// Rebinding the same row view to position 0 clears its image while push 1's deleted banner
		// downloads again.
		list.getAdapter().getView(0, list.getChildAt(1), list);
		assertFalse(image.getDrawable() instanceof BitmapDrawable);
		// The row goes back to position 1 before that download ends, and the late download must
		// not replace the row's 12x12 image.
		list.getAdapter().getView(1, list.getChildAt(1), list);
		long served = new File("stubs/server/data/cms/pushes/1.png").length();
		// Waits until the downloaded file reaches the served length, then idles half a second more
		// for any late callback.
		assertTrue(TestApp.idleUntil(() -> banner(1).length() == served, 20000));
		TestApp.idleUntil(() -> false, 500);
		assertArrayEquals(new int[] { 12, 12 }, size(image));
		shadowOf(list).performItemClick(1);
		Intent page = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		YiwenThingsDetailActivity detail = Robolectric.buildActivity(YiwenThingsDetailActivity.class, page)
				.setup().get();
		// Tapping row 1 opens the detail screen, whose WebView must load that push's page.
		assertEquals("http://cms.reader.example/pushes/2.html", shadowOf((WebView) detail
				.findViewById(R.id.yiwen_things_detail_webview)).getLastLoadedUrl());
	}
}
