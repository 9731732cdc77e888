// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: once loaded, a plain view that says it is an ad. */
public class AdView extends TextView {
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.YELLOW);
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * No ad size is needed here; Google Mobile Ads will not load an AdView without one.
	 */
	public void loadAd(AdRequest request) {
		request.serve(adUnitId, () -> {
			setText("Ad");
			adListener.onAdLoaded();
		}, adListener::onAdFailedToLoad);
	}
}
