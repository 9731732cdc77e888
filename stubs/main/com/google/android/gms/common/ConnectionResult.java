// Stand-in for Google Play Games services (a sign-in and game service, not served here).
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/** Why a connection failed, and the sign-in screen that can resolve it, if any. */
public class ConnectionResult {
	public static final int SIGN_IN_REQUIRED = 4;

	private final int errorCode;
	private final Intent resolution;

	public ConnectionResult(int errorCode, Intent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	/**
	 * Starts the Intent directly; the library's ConnectionResult holds a PendingIntent and starts
	 * its IntentSender.
	 */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startActivityForResult(resolution, requestCode);
	}

	@Override
	public String toString() {
		return "ConnectionResult{errorCode=" + errorCode + ", resolution=" + resolution + "}";
	}
}
