// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/** One ad request handed to the adapter: the context and the ad unit's server parameters. */
public class MediationAdConfiguration {
	private final Context context;
	private final Bundle serverParameters;

	public MediationAdConfiguration(Context context, Bundle serverParameters) {
		this.context = context;
		this.serverParameters = serverParameters;
	}

	public Context getContext() {
		return context;
	}

	public Bundle getServerParameters() {
		return serverParameters;
	}
}
