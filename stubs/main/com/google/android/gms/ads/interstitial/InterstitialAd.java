// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** An interstitial: shown, counted as seen, and closed again at once. */
public class InterstitialAd {
	private FullScreenContentCallback fullScreenContentCallback;

	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
		request.serve(adUnitId, () -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		fullScreenContentCallback = callback;
	}

	/**
	 * Google Mobile Ads calls the dismiss callback only when the user closes the ad.
	 */
	public void show(Activity activity) {
		fullScreenContentCallback.onAdShowedFullScreenContent();
		fullScreenContentCallback.onAdImpression();
		fullScreenContentCallback.onAdDismissedFullScreenContent();
	}
}
