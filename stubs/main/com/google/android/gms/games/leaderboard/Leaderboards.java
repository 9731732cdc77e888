// Stand-in for Google Play Games services (a sign-in and game service, not served here).
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.data.AbstractDataBuffer;

public interface Leaderboards {
	void submitScore(GoogleApiClient client, String leaderboardId, long score);

	PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId,
			int span, int leaderboardCollection, int maxResults);

	PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int leaderboardCollection);

	Intent getAllLeaderboardsIntent(GoogleApiClient client);

	interface LoadScoresResult {
		AbstractDataBuffer<LeaderboardScore> getScores();
	}

	interface LoadPlayerScoreResult {
		LeaderboardScore getScore();
	}
}
