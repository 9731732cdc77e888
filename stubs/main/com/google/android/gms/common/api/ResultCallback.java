// Stand-in for Google Play Games services (a sign-in and game service, not served here).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
	void onResult(R result);
}
