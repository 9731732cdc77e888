// Stand-in for Google Play Games services (a sign-in and game service, not served here).
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Keeps the signed-in player's achievements and best scores in the app's preferences, and loads
 * the scores back ranked, highest first.
 */
public final class Games {
	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final Achievements Achievements = new AchievementsService();
	public static final Leaderboards Leaderboards = new LeaderboardsService();

	private static final String PLAYER = "player";
	private static final String ACHIEVEMENT = "achievement|";

	/** Signs this player in on the device: the caller's own choice, not the game's. */
	public static void setPlayerName(Context context, String name) {
		prefs(context).edit().putString(PLAYER, name).apply();
	}

	public static void signOut(GoogleApiClient client) {
		prefs(client.getContext()).edit().remove(PLAYER).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("games_service", Context.MODE_PRIVATE);
	}

	private static String player(GoogleApiClient client) {
		return prefs(client.getContext()).getString(PLAYER, "Player");
	}

	private static String scoreKey(String leaderboardId) {
		return "score|" + leaderboardId + "|";
	}

	private static List<LeaderboardScore> ranked(GoogleApiClient client, String leaderboardId) {
		String prefix = scoreKey(leaderboardId);
		List<Map.Entry<String, ?>> entries = new ArrayList<>();
		for (Map.Entry<String, ?> entry : prefs(client.getContext()).getAll().entrySet()) {
			if (entry.getKey().startsWith(prefix)) {
				entries.add(entry);
			}
		}
		entries.sort((a, b) -> Long.compare((Long) b.getValue(), (Long) a.getValue()));
		List<LeaderboardScore> scores = new ArrayList<>();
		for (Map.Entry<String, ?> entry : entries) {
			scores.add(new Score(scores.size() + 1, entry.getKey().substring(prefix.length()), (Long) entry.getValue()));
		}
		return scores;
	}

	private static int indexOfPlayer(List<LeaderboardScore> scores, String player) {
		for (int i = 0; i < scores.size(); i++) {
			if (scores.get(i).getScoreHolderDisplayName().equals(player)) {
				return i;
			}
		}
		return -1;
	}

	private static final class AchievementsService implements Achievements {
		@Override
		public void unlock(GoogleApiClient client, String id) {
			prefs(client.getContext()).edit().putBoolean(ACHIEVEMENT + player(client) + "|" + id, true).apply();
		}

		@Override
		public Intent getAchievementsIntent(GoogleApiClient client) {
			String prefix = ACHIEVEMENT + player(client) + "|";
			ArrayList<String> unlocked = new ArrayList<>();
			for (String key : new TreeSet<>(prefs(client.getContext()).getAll().keySet())) {
				if (key.startsWith(prefix)) {
					unlocked.add(key.substring(prefix.length()));
				}
			}
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS").putStringArrayListExtra("unlocked", unlocked);
		}
	}

	private static final class LeaderboardsService implements Leaderboards {
		@Override
		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			String key = scoreKey(leaderboardId) + player(client);
			SharedPreferences prefs = prefs(client.getContext());
			// This stub always keeps the higher score, while Play services keeps the best score by
			// the leaderboard's own order, which can favour lower scores.
			prefs.edit().putLong(key, Math.max(score, prefs.getLong(key, Long.MIN_VALUE))).apply();
		}

		@Override
		public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId,
				int span, int leaderboardCollection, int maxResults) {
			// This stub ignores span and leaderboardCollection, while Play services picks scores
			// by time span and by collection.
			List<LeaderboardScore> scores = ranked(client, leaderboardId);
			int center = Math.max(0, indexOfPlayer(scores, player(client)));
			int from = Math.max(0, Math.min(center - maxResults / 2, scores.size() - maxResults));
			List<LeaderboardScore> page = scores.subList(from, Math.min(scores.size(), from + maxResults));
			return new PendingResult<LoadScoresResult>(() -> new AbstractDataBuffer<>(page));
		}

		@Override
		public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
				String leaderboardId, int span, int leaderboardCollection) {
			List<LeaderboardScore> scores = ranked(client, leaderboardId);
			int index = indexOfPlayer(scores, player(client));
			LeaderboardScore score = index < 0 ? null : scores.get(index);
			return new PendingResult<LoadPlayerScoreResult>(() -> score);
		}

		@Override
		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}
	}

	private static final class Score implements LeaderboardScore {
		private final long rank;
		private final String holder;
		private final long score;

		Score(long rank, String holder, long score) {
			this.rank = rank;
			this.holder = holder;
			this.score = score;
		}

		@Override
		public long getRank() {
			return rank;
		}

		@Override
		public String getDisplayScore() {
			return Long.toString(score);
		}

		@Override
		public long getRawScore() {
			return score;
		}

		@Override
		public String getScoreHolderDisplayName() {
			return holder;
		}
	}
}
