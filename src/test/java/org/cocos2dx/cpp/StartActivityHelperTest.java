/*
 * Checks the intents that AppActivity's static StartActivityHelper starts, reading them from
 * Robolectric's record on the activity. The cases are the Play Store rating page, the share
 * chooser, a Facebook page that opens in the app only when com.facebook.katana is installed and
 * enabled, and a link no app can open, which must be logged rather than thrown.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityHelperTest {
	private static final String PAGE = "https://www.facebook.com/examplepage";

	private AppActivity activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Registers the Facebook app in Robolectric's package manager with the given enabled flag.
	 */
	private void installFacebook(boolean enabled) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.facebook.katana";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.enabled = enabled;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	@Test
	public void ratingPageAndShareOpen() {
		AppActivity.startActivityHelper.showRatingPage();
		// Each read takes the oldest recorded intent, so the rating intent must be read before the
		// share starts.
		Intent rating = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rating.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=air.com.example.sudoku&hl=en", rating.getDataString());

		AppActivity.startActivityHelper.startShareAppAcitivity("Play Sudoku", "Share with", "Sudoku");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The share intent is held inside the chooser as EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Play Sudoku", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Sudoku", share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void facebookPageOpensInTheAppOnlyWhenInstalledAndEnabled() {
		PackageManager pm = activity.getPackageManager();
		assertEquals(PAGE, StartActivityHelper.newFacebookIntent(pm, PAGE).getDataString());

		installFacebook(false);
		// An installed but disabled app still gives the plain web link.
		assertEquals(PAGE, StartActivityHelper.newFacebookIntent(pm, PAGE).getDataString());

		installFacebook(true);
		AppActivity.startActivityHelper.showFacebookPage();
		assertEquals("fb://facewebmodal/f?href=" + PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void linkWithNoAppToOpenItIsRecorded() {
		// With checkActivities on, an intent that no activity resolves throws
		// ActivityNotFoundException instead of being recorded.
		shadowOf(activity.getApplication()).checkActivities(true);

		AppActivity.startActivityHelper.showPrivacyPolicyPage();

		// The helper is expected to catch that exception and log it under this tag.
		assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
				.anyMatch(log -> log.throwable instanceof ActivityNotFoundException));
	}
}
