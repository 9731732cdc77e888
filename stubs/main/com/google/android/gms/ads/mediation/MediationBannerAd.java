// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
	View getView();
}
