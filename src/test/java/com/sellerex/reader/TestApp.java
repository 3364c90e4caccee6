package com.sellerex.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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
		return StoreServer.start(80, Paths.get("stubs/server/data"));
	}

	/** Starts the manifest's launcher activity, as the system would. */
	public static ActivityController<? extends Activity> start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(
				intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	public static Activity launch() throws Exception {
		return start().get();
	}

	/** Lets the main looper run until the condition holds or the time is up. */
	public static boolean idleUntil(Callable<Boolean> condition, long millis)
			throws Exception {
		long deadline = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			if (System.currentTimeMillis() > deadline) {
				return false;
			}
			Thread.sleep(20);
		}
	}
}
