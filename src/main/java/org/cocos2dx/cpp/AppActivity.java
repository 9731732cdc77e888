/*
 * Connects the game's activity to the helpers it builds in onCreate, and starts the
 * RemoteConfigManager fetch and the NTPTimeReceiver. The helpers are kept in static fields, and
 * the lifecycle callbacks forward to them: onStart and onActivityResult go to the game-service
 * manager, and onPause and onResume go to the ads helper. Those callbacks dereference the fields,
 * so they rely on onCreate having run first, which the activity lifecycle guarantees.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.cpp.Ads.AppodealAds;

/**
 * The game's activity. The C++ side reaches the helpers below through these fields, and the
 * helpers call back into it through the native methods.
 */
public class AppActivity extends Activity {

	/**
	 * The fields are static, so each new activity instance replaces the helpers the previous one
	 * built.
	 */
	static AppodealAds ads;
	static GoogleGameServiceManager gameServiceManager;
	static StartActivityHelper startActivityHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ads = new AppodealAds(this);
		gameServiceManager = new GoogleGameServiceManager(this);
		startActivityHelper = new StartActivityHelper(this);
		RemoteConfigManager.getInstance().fetchData(this);
		new NTPTimeReceiver(this).execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
		gameServiceManager.handleStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		gameServiceManager.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ads.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ads.onResume();
	}

	public static native void nativeOnFullScreenAdClosed();

	public static native void nativeGoogleSignInSuccess();

	public static native void nativegetPlayersData(String data);

	public static native void nativegetLeaderBoardRank(String rank);

	public static native void nativegetPlayerLeaderboardScore(String score);
}
