/*
 * Plays one scripted session against a fresh AppActivity while a local responder answers time
 * requests, and prints after each step the native calls that step caused. The steps run in order:
 * two scores are submitted under different names, the top scores and rank are asked for, an
 * interstitial is shown once it has loaded, and finally the session waits for the time dialog.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.google.android.gms.games.Games;

import org.cocos2dx.ntp.NtpResponder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the game under Robolectric and plays the C++ engine's part: it calls a few of the Java
 * side's methods and prints each native callback and dialog that comes back. Run it with the
 * README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	/**
	 * Clears the record after printing so that each step lists only its own calls.
	 */
	private static void print(String step) {
		System.out.println("== " + step);
		for (String call : ShadowAppActivity.nativeCalls) {
			System.out.println("   native " + call);
		}
		ShadowAppActivity.nativeCalls.clear();
	}

	@Test
	public void play() throws Exception {
		try (NtpResponder timeServer = new NtpResponder(123)) {
			AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
			print("AppActivity started");

			// The name is set before each submission so the two scores belong to two different
			// players.
			Games.setPlayerName(activity, "Ann");
			GoogleGameServiceManager.updateLeaderboardScore("YOUR_LEADERBOARD_ID", 120);
			Games.setPlayerName(activity, "Bob");
			GoogleGameServiceManager.updateLeaderboardScore("YOUR_LEADERBOARD_ID", 90);
			AppActivity.gameServiceManager.getTopScore();
			AppActivity.gameServiceManager.showLrank();
			ShadowLooper.idleMainLooper();
			print("scores of Ann 120 and Bob 90 submitted, top scores and Bob's rank asked for");

			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			AppActivity.ads.showFullScreenAd();
			print("interstitial shown");

			AlertDialog dialog = null;
			// Polls in real time, sleeping 50 ms for up to 200 rounds (about ten seconds), and
			// runs the looper each round so that a posted dialog can appear.
			for (int i = 0; i < 200 && dialog == null; i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
				dialog = ShadowAlertDialog.getLatestAlertDialog();
			}
			System.out.println("== dialog: " + (dialog == null ? "none" : shadowOf(dialog).getMessage()));
		}
	}
}
