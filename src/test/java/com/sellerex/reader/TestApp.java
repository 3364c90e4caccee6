/*
 * Shared helpers for the Robolectric tests: starting the store server, launching the app as the
 * system would, talking HTTP to the server and waiting on the main looper. loggedIn chains them:
 * it registers an account, saves its credentials, launches the app and waits for the shelf, and it
 * needs startServer to have run first.
 */
package com.sellerex.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.yiwenbook.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import storeserver.StoreServer;

/** Test helper: starts the app from its launcher intent and the store stand-in. */
public final class TestApp {

	private TestApp() {
	}

	public static StoreServer startServer() {
		// Serves the data directory on port 80; each caller stops the returned server.
		return StoreServer.start(80, Paths.get("stubs/server/data"));
	}

	/** Starts the manifest's launcher activity, as the system would. */
	public static ActivityController<? extends Activity> start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher comes from the package's manifest, so a change of launcher activity needs
		// no change here.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(
				intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	public static Activity launch() throws Exception {
		return start().get();
	}

	public static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// Reads the whole body and decodes it as UTF-8.
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	public static void registerOnServer(String email, String password) throws Exception {
		// The password goes as its MD5, the same value loggedIn saves as credentials.
		post(ApiUrls.registerUrl(email), "password=" + AppUtils.md5(password));
	}

	/** Posts a form body, as the app sends a password. */
	public static String post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Enabling output makes HttpURLConnection send a POST.
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(form.getBytes("UTF-8"));
		// Opening the input stream sends the request and waits for the reply.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	public static boolean shelfShown(final Activity activity) throws Exception {
		return idleUntil(() -> activity.findViewById(R.id.frame_book_shelf) != null, 20000);
	}

	/** Registers an account on the store and starts the app with it saved: the shelf shows. */
	public static Activity loggedIn(String email) throws Exception {
		registerOnServer(email, "secret1");
		// With credentials saved, the launched app goes to the shelf; failing that throws rather
		// than answering a login screen.
		AppUtils.saveCredentials(RuntimeEnvironment.getApplication(), email, AppUtils.md5("secret1"));
		Activity activity = launch();
		if (!shelfShown(activity)) {
			throw new AssertionError("the shelf did not show");
		}
		return activity;
	}

	/** Lets the main looper run until the condition holds or the time is up. */
	public static boolean idleUntil(Callable<Boolean> condition, long millis)
			throws Exception {
		long deadline = System.currentTimeMillis() + millis;
		while (true) {
			// The looper is idled before each check, so the condition is tested at least once even
			// with zero millis; false comes only from a check made past the deadline.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			if (System.currentTimeMillis() > deadline) {
				return false;
			}
			// The pause gives background threads, such as downloads, time to progress between
			// checks.
			Thread.sleep(20);
		}
	}
}
