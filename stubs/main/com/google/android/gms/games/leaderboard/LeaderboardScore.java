// Stand-in for Google Play Games services (a sign-in and game service, not served here).
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {
	long getRank();

	String getDisplayScore();

	long getRawScore();

	String getScoreHolderDisplayName();
}
