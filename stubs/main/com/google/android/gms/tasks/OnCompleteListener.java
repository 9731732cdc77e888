// Stand-in for Google Play services' Task listener, as Firebase returns it (Firebase is not served here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
	void onComplete(Task<TResult> task);
}
