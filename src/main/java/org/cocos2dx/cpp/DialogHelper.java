/*
 * Shows a one-button alert on the activity's UI thread; runOnUiThread runs it at once when already
 * on that thread and posts it otherwise.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a message in a dialog; callable from any thread.
 */
public class DialogHelper {

	private Activity parentActivity;

	public DialogHelper(Activity activity) {
		this.parentActivity = activity;
	}

	public void showDialog(final String message) {
		parentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(parentActivity).setMessage(message)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}
}
