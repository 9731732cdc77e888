// Stand-in for Firebase Remote Config (a Google service, not served here). With no server to
// fetch from, fetchAndActivate succeeds and activates no new values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
	private static FirebaseRemoteConfig instance;

	public static synchronized FirebaseRemoteConfig getInstance() {
		if (instance == null) {
			instance = new FirebaseRemoteConfig();
		}
		return instance;
	}

	public Task<Boolean> fetchAndActivate() {
		return new Task<>(false, null);
	}
}
