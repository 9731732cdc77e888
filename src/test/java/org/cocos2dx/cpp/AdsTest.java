package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.cocos2dx.cpp.Ads.AppodealAds;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private AppActivity activity;
	private AppodealAds ads;

	@Before
	public void startGame() {
		// The hide flag is static and outlives each activity, so it is cleared before every test.
		AppodealAds.hideInterstitial = false;
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		ads = AppActivity.ads;
		// Emptied after setup so that callbacks made during start-up stay out of the assertions.
		ShadowAppActivity.nativeCalls.clear();
	}

	/**
	 * A banner that was never shown is null, and a hidden one is GONE; both read as not visible.
	 */
	private boolean bannerVisible() {
		View banner = activity.getWindow().getDecorView().findViewWithTag("appodeal_banner");
		return banner != null && banner.getVisibility() == View.VISIBLE;
	}

	@Test
	public void loadedInterstitialShowsAndItsCloseReachesTheGame() {
		assertTrue(ShadowLog.getLogsForTag("Appodeal").stream()
				.anyMatch(log -> log.msg.startsWith("initialize YOUR_APPODEAL_APP_KEY types 7")));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(ads.isFullScreenAdAvailable());

		// The ad is shown and closed at once, and the used ad stays unavailable until the next
		// load.
		ads.showFullScreenAd();

		assertEquals(Collections.singletonList("nativeOnFullScreenAdClosed()"), ShadowAppActivity.nativeCalls);
		assertFalse(ads.isFullScreenAdAvailable());
	}

	@Test
	public void interstitialNotLoadedOrHiddenIsNotShown() {
		assertFalse(ads.isFullScreenAdAvailable());
		ads.showFullScreenAd();
		assertTrue(ShadowAppActivity.nativeCalls.isEmpty());

		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ads.hideFullScreenAd();
		assertFalse(ads.isFullScreenAdAvailable());

		// An explicit show request lifts the hide.
		ads.showFullScreenAd();
		assertEquals(Collections.singletonList("nativeOnFullScreenAdClosed()"), ShadowAppActivity.nativeCalls);
	}

	@Test
	public void bannerShowsAndHideAdsHidesEverything() {
		ads.showBannerAds();
		ShadowLooper.idleMainLooper();
		assertTrue(bannerVisible());
		ads.hideBannerAds();
		assertFalse(bannerVisible());

		ads.showBannerAds();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ads.hideAds();
		assertFalse(bannerVisible());
		assertFalse(ads.isFullScreenAdAvailable());
	}
}
