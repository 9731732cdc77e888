// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads.mediation;

/** A native ad's assets, as the adapter hands them to Google Mobile Ads. */
public abstract class UnifiedNativeAdMapper {
	private String headline;
	private String body;

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
