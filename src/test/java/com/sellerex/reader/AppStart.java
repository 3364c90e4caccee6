/*
 * Starts a StoreServer, launches the launcher activity and lets the main looper run for three
 * seconds. It then draws the decor view into a bitmap, writes it as a PNG and prints every visible
 * text depth first. The server is stopped in finally, even if a step throws.
 */
package com.sellerex.reader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import storeserver.StoreServer;

/**
 * The app's start (README): the store stand-in, then the launcher activity; its main looper
 * runs a while, then a screenshot goes to target/screenshot.png and the texts on screen are
 * printed. Not part of the test run: `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		StoreServer server = TestApp.startServer();
		try {
			Activity activity = TestApp.launch();
			// The condition is always false, so idleUntil just runs the looper until its 3000 ms
			// limit.
			TestApp.idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return false;
				}
			}, 3000);
			View screen = activity.getWindow().getDecorView();
			// The bitmap matches the decor view's laid-out size, which the 360x640dp qualifiers
			// set.
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(),
					screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			File file = new File("target/screenshot.png");
			FileOutputStream out = new FileOutputStream(file);
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screenshot: " + file.getAbsolutePath());
			System.out.println("Texts on screen:");
			printTexts(screen);
		} finally {
			server.stop();
		}
	}

	private static void printTexts(View view) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			// A view's text wins, and its hint is printed in parentheses only when the text is
			// empty.
			if (text != null && text.length() > 0) {
				System.out.println("  " + text);
			} else if (hint != null && hint.length() > 0) {
				System.out.println("  (" + hint + ")");
			}
		}
		// Recursion descends only through ViewGroups, reaching their children in layout order.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
