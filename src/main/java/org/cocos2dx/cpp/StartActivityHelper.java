/*
 * Opens outside pages and the share chooser through the parent activity. Each method builds a view
 * or send intent and starts it. When no installed app can handle the intent, the
 * ActivityNotFoundException is recorded to Crashlytics instead of crashing the game, and the
 * player sees nothing.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class StartActivityHelper {

	private Activity parentActivity;
	
	public StartActivityHelper(Activity activity) {
		this.parentActivity = activity;
	}
	
	/**
	 * Builds a view intent for the given page. If the checked package is installed and enabled,
	 * the url goes through that app's facewebmodal link. Otherwise it is a plain url that a
	 * browser can open. For example, when the app is installed but disabled, the intent carries
	 * the url unchanged.
	 */
	public static Intent newFacebookIntent(PackageManager pm, String url) {
		Uri uri;
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which sends
			// control to the browser fallback in the catch.
			pm.getPackageInfo("com.facebook.katana", 0);
			ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
		    if (applicationInfo.enabled) {
				// The url is appended to the href parameter as given, without encoding.
				uri = Uri.parse("fb://facewebmodal/f?href=" + url);
			} else {
				uri = Uri.parse(url);
			}
		} catch (PackageManager.NameNotFoundException ignored) {
			// Facebook app not installed, open the page in the browser
			uri = Uri.parse(url);
		}
		return new Intent(Intent.ACTION_VIEW, uri);
	}
	
	
	//start the Four in a row app download page in play store
	public void gotoFourInARowPage() {
		// A store web url can be handled by the store app or by a browser.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.FourInARow&hl=en"));
		try {
			parentActivity.startActivity(i);
		} catch (ActivityNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		} 
	}
	
	public void showFacebookPage() {
		
		// The intent may use the app's own link scheme or a web url, so the same not-found catch
		// covers both routes.
		Intent intent = newFacebookIntent(parentActivity.getPackageManager(), "https://www.facebook.com/examplepage");
		try {
			parentActivity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		} 
		
	}
	
	//start the privacy policy in web browser from our application
	public void showPrivacyPolicyPage() {
		
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy_policy/"));
		try {
			parentActivity.startActivity(i);
		} catch (ActivityNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		} 
		
	}

	//start rating page from the main menu
	public void showRatingPage() {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=air.com.example.sudoku&hl=en"));
		try {
			parentActivity.startActivity(i);
		} catch (ActivityNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		} 
		
	}

	public void showTicTacToePage() {

		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tictactoefree&hl=en"));
		try {
			parentActivity.startActivity(i);
		} catch (ActivityNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		
	}

	public void showUnblockPage() {
		
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.examplegames.unblock&hl=en"));
		try {
			parentActivity.startActivity(i);
		} catch (ActivityNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		
	}
	
	//start the share app activity from your game
	public void startShareAppAcitivity(final String text, final String title, final String subject) {
		
		// ACTION_SEND with the text/plain type lets any app that accepts shared text receive the
		// message.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		// The subject is only used by targets that read EXTRA_SUBJECT, such as mail apps.
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		try{
			// createChooser shows the target list under the given title, so no default app is
			// chosen silently.
			parentActivity.startActivity(Intent.createChooser(shareIntent, title));
		} catch (ActivityNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		} 
		
	}
}
