// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
	void showAd(Context context);
}
