// Stand-in for the game's C++ side (the Cocos2d-x engine, not in this repository): a Robolectric
// shadow of AppActivity that takes the native callbacks, records each one and logs it.
package org.cocos2dx.cpp;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
	/** Each native call as "name(argument)", oldest first; a test clears it before it starts. */
	public static final List<String> nativeCalls = Collections.synchronizedList(new ArrayList<String>());

	private static void record(String name, String argument) {
		String call = name + "(" + argument + ")";
		nativeCalls.add(call);
		Log.i("native", call);
	}

	@Implementation
	protected static void nativeOnFullScreenAdClosed() {
		record("nativeOnFullScreenAdClosed", "");
	}

	@Implementation
	protected static void nativeGoogleSignInSuccess() {
		record("nativeGoogleSignInSuccess", "");
	}

	@Implementation
	protected static void nativegetPlayersData(String data) {
		record("nativegetPlayersData", data);
	}

	@Implementation
	protected static void nativegetLeaderBoardRank(String rank) {
		record("nativegetLeaderBoardRank", rank);
	}

	@Implementation
	protected static void nativegetPlayerLeaderboardScore(String score) {
		record("nativegetPlayerLeaderboardScore", score);
	}
}
