/*
 * Checks that a fresh launch with nothing saved shows the login form, found by its frame id. No
 * StoreServer is started, so the form must appear without any server answer.
 */
package com.sellerex.reader;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.sellerex.yiwenbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherShowsLoginFormWhenNothingIsSaved() throws Exception {
		Activity activity = TestApp.launch();
		assertNotNull(activity.findViewById(R.id.login_frame));
	}
}
