/*
 * Starts AppActivity under Robolectric and checks its start-up work: the static helpers are
 * created, the sign-in client connects and reports success to the game exactly once, activity
 * results reach the sign-in manager, and remote config is fetched.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startCreatesTheHelpersAndSignsIn() {
		// The call record is static, so it is emptied before setup and then holds only the
		// callbacks from this start.
		ShadowAppActivity.nativeCalls.clear();
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

		assertNotNull(AppActivity.ads);
		assertNotNull(AppActivity.startActivityHelper);
		assertTrue(AppActivity.gameServiceManager.getGoogleApiClient().isConnected());
		assertEquals(Arrays.asList("nativeGoogleSignInSuccess()"), ShadowAppActivity.nativeCalls);

		// A result from another screen reaches the sign-in manager, which reconnects on RESULT_OK.
		AppActivity.gameServiceManager.getGoogleApiClient().disconnect();
		// 9001 is the sign-in request code, as GoogleGameServiceManagerTest also checks.
		activity.onActivityResult(9001, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();
		assertTrue(AppActivity.gameServiceManager.getGoogleApiClient().isConnected());
	}

	@Test
	public void remoteConfigIsFetchedAtStart() {
		Robolectric.buildActivity(AppActivity.class).setup();

		// Both checks read the remote-config log: the start message must be present, and no entry
		// may report a failure.
		assertTrue(ShadowLog.getLogsForTag("{RemoteConfigManager}").stream()
				.anyMatch(log -> log.msg.equals("Initializing remote config")));
		assertTrue(ShadowLog.getLogsForTag("{RemoteConfigManager}").stream()
				.noneMatch(log -> log.msg.contains("failed")));
	}
}
