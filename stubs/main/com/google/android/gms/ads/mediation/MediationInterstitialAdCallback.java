// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback {
	void onAdOpened();

	void reportAdImpression();

	void onAdClosed();
}
