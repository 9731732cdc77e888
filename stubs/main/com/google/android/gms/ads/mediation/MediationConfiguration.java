// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads.mediation;

/** One ad unit's settings for the adapter; the adapter reads none of them. */
public class MediationConfiguration {
}
