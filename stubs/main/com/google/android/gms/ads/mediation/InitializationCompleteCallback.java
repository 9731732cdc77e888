// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
	void onInitializationSucceeded();

	void onInitializationFailed(String error);
}
