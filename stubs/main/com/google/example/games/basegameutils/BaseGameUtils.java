// Stand-in for BaseGameUtils, the Play Games samples' helper library (not served here), written
// from the game's two calls to it.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

	/**
	 * Starts the failure's resolution and returns true; with none, shows the fallback message and
	 * returns false.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
			int requestCode, String fallbackErrorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The resolution is gone: try connecting again.
				client.connect();
				return false;
			}
		}
		// This stub always shows the fallback text here, while the sample library first tries Play
		// services' own error dialog for the result's code.
		showAlert(activity, fallbackErrorMessage);
		return false;
	}

	/** Tells the player that the screen opened for requestCode came back without success. */
	public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
		showAlert(activity, activity.getString(errorDescription));
	}

	private static void showAlert(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
	}
}
