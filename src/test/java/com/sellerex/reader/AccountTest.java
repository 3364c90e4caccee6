/*
 * Robolectric tests of logging in, registering, restoring a session at launch and logging out.
 * Each test runs against a StoreServer started before it and stopped after it. submit fills the
 * email and password fields and taps commit. The tests then check which screen is shown, which
 * user the application holds, and what AppUtils and the default SharedPreferences keep.
 */
package com.sellerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.menu.MenuItemClickListener;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.yiwenbook.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	static final String EMAIL = "reader@mail.example";
	static final String PASSWORD = "secret1";

	private StoreServer server;

	@Before
	public void startServer() {
		server = TestApp.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void submit(Activity activity, String email, String password) {
		type(activity, R.id.login_email, email);
		type(activity, R.id.login_password, password);
		activity.findViewById(R.id.login_commit).performClick();
	}

	private static void type(Activity activity, int id, String text) {
		// The form fields are containers whose first child is the EditText, so the text is set on
		// that child.
		ViewGroup field = (ViewGroup) activity.findViewById(id);
		((EditText) field.getChildAt(0)).setText(text);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void logInOpensTheShelfAndSavesTheCredentials() throws Exception {
		TestApp.registerOnServer(EMAIL, PASSWORD);
		Activity activity = TestApp.launch();
		submit(activity, EMAIL, PASSWORD);
		assertTrue(TestApp.shelfShown(activity));
		// After login the user's token is expected to equal the email.
		assertEquals(EMAIL, ((YiwenApplication) activity.getApplication()).getUser().getToken());
		String[] saved = AppUtils.loadCredentials(activity);
		assertEquals(EMAIL, saved[0]);
		// Credentials are saved with the password's md5, not the plain text.
		assertEquals(AppUtils.md5(PASSWORD), saved[1]);
	}

	@Test
	public void registerCreatesTheAccountAndOpensTheShelf() throws Exception {
		Activity activity = TestApp.launch();
		activity.findViewById(R.id.login_register_switch).performClick();
		submit(activity, EMAIL, PASSWORD);
		assertTrue(TestApp.shelfShown(activity));
		assertNotNull(((YiwenApplication) activity.getApplication()).getUser());
		// Logging in on the server directly with the md5 password shows that the account was
		// created there.
		assertTrue(TestApp.post(ApiUrls.loginUrl(EMAIL), "password=" + AppUtils.md5(PASSWORD)).contains("\"success\":1"));
	}

	@Test
	public void wrongPasswordStaysOnTheFormWithTheServersMessage() throws Exception {
		TestApp.registerOnServer(EMAIL, PASSWORD);
		Activity activity = TestApp.launch();
		submit(activity, EMAIL, "wrong");
		assertTrue(TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null, 20000));
		assertNotNull(activity.findViewById(R.id.login_frame));
		assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
		// A failed login leaves the saved email empty.
		assertEquals("", AppUtils.loadCredentials(activity)[0]);

		// With the server stopped, the same form shows the network-error string instead. A new
		// server is started at the end so the After method has one to stop.
		server.stop();
		ShadowToast.reset();
		submit(activity, EMAIL, PASSWORD);
		assertTrue(TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null, 20000));
		assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		server = TestApp.startServer();
	}

	@Test
	public void restartLogsInWithSavedCredentialsOrSessionKey() throws Exception {
		TestApp.registerOnServer(EMAIL, PASSWORD);
		AppUtils.saveCredentials(RuntimeEnvironment.getApplication(), EMAIL, AppUtils.md5(PASSWORD));
		// The first launch logs in from the saved credentials and stores a non-empty session key
		// under skey.
		ActivityController<? extends Activity> first = TestApp.start();
		assertTrue(TestApp.shelfShown(first.get()));
		first.pause().stop().destroy();
		assertTrue(prefs().getString("skey", "").length() > 0);

		// With the credentials cleared, the saved skey alone must still reach the shelf.
		AppUtils.saveCredentials(RuntimeEnvironment.getApplication(), "", "");
		assertTrue(TestApp.shelfShown(TestApp.launch()));

		// An skey the server does not know must end on the login form, which appears
		// asynchronously, hence idleUntil.
		prefs().edit().putString("skey", "unknown").commit();
		final Activity third = TestApp.launch();
		assertTrue(TestApp.idleUntil(() -> third.findViewById(R.id.login_frame) != null, 20000));
	}

	@Test
	public void logoutShowsTheFormAndForgetsTheAccount() throws Exception {
		TestApp.registerOnServer(EMAIL, PASSWORD);
		Activity activity = TestApp.launch();
		submit(activity, EMAIL, PASSWORD);
		assertTrue(TestApp.shelfShown(activity));
		((MenuItemClickListener) activity).logoutAndShowLogin();
		assertNotNull(activity.findViewById(R.id.login_frame));
		assertEquals("", AppUtils.loadCredentials(activity)[0]);
		// Logout sets skey to the empty string rather than removing it; otherwise the default null
		// would come back.
		assertEquals("", prefs().getString("skey", null));
	}
}
