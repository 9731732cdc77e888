/*
 * Drives sign-in, achievements and leaderboards through AppActivity's static game-service manager.
 * Each test starts a fresh activity through start(), which can make the first connection fail. It
 * then checks what comes back: the activity started for a result (9001 for sign-in, 9002 for
 * leaderboards, 9003 for achievements), the latest alert dialog, and the native callbacks. The
 * main looper is run wherever an answer is posted to it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GoogleGameServiceManagerTest {
	private static final String LEADERBOARD = "YOUR_LEADERBOARD_ID";
	private static final String SIGN_IN_FAILURE = "There was an issue with sign in. Please try again later.";

	/**
	 * The failure is set up before setup() because the connection is made while the activity
	 * starts; start(null) gives an ordinary successful start.
	 */
	private AppActivity start(ConnectionResult failure) {
		ShadowAppActivity.nativeCalls.clear();
		GoogleApiClient.failNextConnection(failure);
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Returns null when no dialog has appeared since the last reset, so a test can assert that
	 * none did.
	 */
	private static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void failureWithResolutionStartsSignInAndResultOkConnects() {
		Intent signIn = new Intent("sign-in");
		AppActivity activity = start(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, signIn));

		// With a resolution, the sign-in screen starts under request code 9001 and the game is
		// told nothing yet.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(9001, started.requestCode);
		assertTrue(ShadowAppActivity.nativeCalls.isEmpty());

		shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();
		assertEquals(Collections.singletonList("nativeGoogleSignInSuccess()"), ShadowAppActivity.nativeCalls);
	}

	@Test
	public void failureWithoutResolutionAndCancelledResultShowTheError() {
		AppActivity activity = start(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(SIGN_IN_FAILURE, latestDialogMessage());

		// Reset so that the next message can only come from the cancelled result.
		ShadowAlertDialog.reset();
		activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		ShadowLooper.idleMainLooper();
		assertEquals(SIGN_IN_FAILURE, latestDialogMessage());
		assertFalse(AppActivity.gameServiceManager.getGoogleApiClient().isConnected());
	}

	@Test
	public void achievementsUnlockWhileConnectedAndOpenAfterConnecting() {
		AppActivity activity = start(null);
		GoogleGameServiceManager.unlockAchievement("solved_first");
		// The unlock made after signOut is expected to be lost, because only solved_first reaches
		// the achievements screen.
		AppActivity.gameServiceManager.signOut();
		GoogleGameServiceManager.unlockAchievement("dropped");

		AppActivity.gameServiceManager.showAchievements();
		// While signed out, the screen does not open at once; it opens after the looper runs and
		// the manager has reconnected.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		ShadowLooper.idleMainLooper();

		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(9003, started.requestCode);
		assertEquals(Arrays.asList("solved_first"), started.intent.getStringArrayListExtra("unlocked"));
	}

	@Test
	public void leaderboardsRankSeveralPlayers() {
		AppActivity activity = start(null);
		Games.setPlayerName(activity, "Bob");
		GoogleGameServiceManager.updateLeaderboardScore(LEADERBOARD, 90);
		Games.setPlayerName(activity, "Ann");
		GoogleGameServiceManager.updateLeaderboardScore(LEADERBOARD, 120);
		// Ann's lower second score, 100, must not replace her 120.
		GoogleGameServiceManager.updateLeaderboardScore(LEADERBOARD, 100);
		ShadowAppActivity.nativeCalls.clear();

		AppActivity.gameServiceManager.getTopScore();
		ShadowLooper.idleMainLooper();
		// Each entry reads rank_name_score_#, best score first: 1_Ann_120_# and then 2_Bob_90_#.
		assertEquals(Collections.singletonList("nativegetPlayersData(1_Ann_120_#2_Bob_90_#)"), ShadowAppActivity.nativeCalls);

		AppActivity.gameServiceManager.showLeaderboards();
		assertEquals(9002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		ShadowAlertDialog.reset();
		// Cancelling the leaderboards screen shows no error dialog, unlike a cancelled 9001
		// result.
		activity.onActivityResult(9002, Activity.RESULT_CANCELED, null);
		ShadowLooper.idleMainLooper();
		assertNull(latestDialogMessage());
	}

	@Test
	public void playerRankIsFalseWithoutScoreAndTheNameWithOne() {
		AppActivity activity = start(null);
		ShadowAppActivity.nativeCalls.clear();
		AppActivity.gameServiceManager.showLrank();
		ShadowLooper.idleMainLooper();
		// Without a score, the rank callback comes twice: true, then false.
		assertEquals(Arrays.asList("nativegetLeaderBoardRank(true)", "nativegetLeaderBoardRank(false)"),
				ShadowAppActivity.nativeCalls);

		Games.setPlayerName(activity, "Ann");
		GoogleGameServiceManager.updateLeaderboardScore(LEADERBOARD, 150);
		ShadowAppActivity.nativeCalls.clear();
		AppActivity.gameServiceManager.showLrank();
		ShadowLooper.idleMainLooper();
		// Once Ann has a score, her score callback comes first and the rank callback carries her
		// name.
		assertEquals(Arrays.asList("nativegetPlayerLeaderboardScore(150)", "nativegetLeaderBoardRank(Ann)"),
				ShadowAppActivity.nativeCalls);
	}
}
