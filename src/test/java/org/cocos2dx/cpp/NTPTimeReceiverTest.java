/*
 * Starts AppActivity while a local responder answers time requests, then waits for the dialog that
 * reports the time. Because the first server name does not resolve, the test passes only if the
 * lookup moves on to the second server.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.cocos2dx.ntp.NtpResponder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/**
 * The hosts file given to the tests (src/test/hosts) leaves the first time server unknown and
 * points the second at this machine, where the responder answers.
 */
@RunWith(RobolectricTestRunner.class)
public class NTPTimeReceiverTest {

	@Test
	public void timeFromTheFirstServerThatAnswersIsShown() throws Exception {
		try (NtpResponder responder = new NtpResponder(123)) {
			Robolectric.buildActivity(AppActivity.class).setup();
			AlertDialog dialog = null;
			// Waits up to 200 rounds of 50 ms (about ten seconds), sleeping in real time so the
			// time exchange can finish, and runs the looper each round so that a posted dialog can
			// appear.
			for (int i = 0; i < 200 && dialog == null; i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
				dialog = ShadowAlertDialog.getLatestAlertDialog();
			}
			assertNotNull(dialog);
			String message = shadowOf(dialog).getMessage().toString();
			assertTrue(message, message.startsWith("Time : "));
			assertTrue(message, message.endsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
		}
	}
}
