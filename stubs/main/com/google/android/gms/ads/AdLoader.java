// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads for one ad unit. */
public class AdLoader {
	private final Builder builder;

	private AdLoader(Builder builder) {
		this.builder = builder;
	}

	public void loadAd(AdRequest request) {
		String unit = builder.adUnitId;
		// Always fills a nonempty unit with a made-up headline and body; Google Mobile Ads may
		// find no ad.
		request.serve(unit, () -> builder.nativeAdListener.onNativeAdLoaded(
				new NativeAd("Ad from " + unit, "Served for ad unit " + unit)), builder.adListener::onAdFailedToLoad);
	}

	public static class Builder {
		private final String adUnitId;
		private NativeAd.OnNativeAdLoadedListener nativeAdListener;
		private AdListener adListener;

		public Builder(Context context, String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
			nativeAdListener = listener;
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			adListener = listener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
