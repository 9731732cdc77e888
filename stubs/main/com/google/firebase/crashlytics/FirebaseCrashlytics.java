// Stand-in for Firebase Crashlytics (a Google service, not served here): each recorded exception
// goes to the log under the tag FirebaseCrashlytics.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
	private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

	public static FirebaseCrashlytics getInstance() {
		return instance;
	}

	public void recordException(Throwable throwable) {
		Log.e("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
	}
}
