/*
 * Lazily creates one shared manager that, when asked, obtains the Firebase Remote Config client,
 * fetches and activates its values, then calls a private step on success or logs on failure.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfigManager {
    private static String TAG = "{RemoteConfigManager}";

    static RemoteConfigManager instance;
    /**
     * Stays null until the first fetchData call.
     */
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public void fetchData(Activity activity){
        Log.d(TAG, "Initializing remote config");
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Fetch and activate the remote config values
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        sendFetchedData();
                    } else {
                        Log.d(TAG, "fetchAndActivate() task failed");
                    }
                });
    }

    private void sendFetchedData(){

    }

}
