// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.VersionInfo;

import java.util.List;

/** What Google Mobile Ads loads by class name to mediate another network. */
public abstract class Adapter {
	public abstract VersionInfo getVersionInfo();

	public abstract VersionInfo getSDKVersionInfo();

	public abstract void initialize(Context context, InitializationCompleteCallback callback,
			List<MediationConfiguration> configurations);

	/**
	 * Abstract here; in Google Mobile Ads the load methods have default bodies that report the
	 * format as unsupported.
	 */
	public abstract void loadBannerAd(MediationBannerAdConfiguration configuration,
			MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback);

	public abstract void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
			MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback);

	public abstract void loadNativeAd(MediationNativeAdConfiguration configuration,
			MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback);
}
