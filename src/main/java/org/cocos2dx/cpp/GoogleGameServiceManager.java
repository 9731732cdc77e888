package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.util.Iterator;

/**
 * 
 * This is the class to sign into the GPGS using the GPG API Integration
 * 
 */

public class GoogleGameServiceManager implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	// //////////////////////////////////////////////////////////////////////
	// Properties
	// //////////////////////////////////////////////////////////////////////
	/**
	 * Tag for the logger
	 */
	final static String TAG = "SudokuGameServices";

	/**
	 * Use this variable to check whether a connection failure is being
	 * resolved
	 */
	private boolean mResolvingConnectionFailure = false;

	/**
	 * Use this variable to check whether the sign in button is clicked by user
	 */
	private boolean mSignInClicked = false;

	/**
	 * this variable is used as an auto start sign in flow
	 */
	private boolean mAutoStartSignInFlow = true;

	/**
	 * parent activity to start the Activities for GPGS
	 */
	private Activity parentActivity;

	/**
	 * request code for each request from GPGS
	 */
	private static final int REQUEST_LEADERBOARD = 9002;
	/**
	 * Both request codes go to startActivityForResult and come back through handleActivityResult.
	 */
	private static final int REQUEST_ACHIEVEMENT = 9003;

	/**
	 * variables to check whether leaderboards or achievements have to be shown
	 * on successful login/signin
	 */
	private boolean isOpenLeaderboard = false;
	private boolean isOpenAchievement = false;

	private boolean rankResultReceived = false;

	private int rank = 0;

	/**
	 * the Google API client is for the connection to the GPGS
	 */
	private GoogleApiClient mGoogleApiClient;

	/**
	 * sign in request code, read from the integer resources
	 */
	private int RC_SIGN_IN;
	private DialogHelper dlgHelper;

	private AppActivity appActivity;

	private static GoogleGameServiceManager instance;

    /**
     * Used by getTopScore and showLrank; the all-leaderboards screen does not depend on it.
     */
    private static final String LEADERBOARD_ID =
            "YOUR_LEADERBOARD_ID";
	// ////////////////////////////////////////////////////////////////////////////////
	// Logic to connect and communicate with the GPGS Server

	public GoogleGameServiceManager(Activity activity) {
		Log.d(TAG, "Init called");

		// The static helpers reach the client through the last constructed instance, so an
		// instance must exist before unlockAchievement or updateLeaderboardScore is called.
		this.parentActivity = activity;

		initRequestCodes();
		initGoogleClient();
 
		instance = this;

		dlgHelper = new DialogHelper(parentActivity);
		appActivity = new AppActivity();
	}

	/**
	 * Builds the client without connecting; handleStart, handleActivityResult or the show methods
	 * call connect().
	 */
	private void initGoogleClient() {

		// Create the Google Api Client with access to Games
		mGoogleApiClient = new GoogleApiClient.Builder(parentActivity)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).build();
	}
	 
	private void initRequestCodes() {

		RC_SIGN_IN = parentActivity.getResources().getInteger(
				R.integer.RC_SIGN_IN);

	}

	/**
	 * True while a failure may still start the sign-in UI.
	 */
	private boolean isConnectionFailureNotResolved() {
		return mSignInClicked || mAutoStartSignInFlow;
	}

	private boolean isConnectionFailureResolving() {

		if (mResolvingConnectionFailure) {
			Log.d(TAG, "onConnectionFailed() ignoring connection failure; "
					+ "already resolving.");
		}

		return mResolvingConnectionFailure;
	}

	/**
	 * Clearing both flags first means a failure after this resolution is not resolved again on its
	 * own. The resolving flag stays set while the resolution is under way, and
	 * handleActivityResult clears it.
	 */
	private void resolveConnectionFailure(ConnectionResult result) {
		Log.d(TAG, "resolve connection failure");
		mAutoStartSignInFlow = false;
		mSignInClicked = false;

		String failureMessage = parentActivity
				.getString(R.string.signin_failure);

		mResolvingConnectionFailure = BaseGameUtils
				.resolveConnectionFailure(parentActivity, mGoogleApiClient, result, RC_SIGN_IN,
						failureMessage);

	}

	/**
	 * Calls made while disconnected are dropped, not queued.
	 */
	static void unlockAchievement(String AchievementId) {

		if (instance.mGoogleApiClient == null) {
			return;
		}

		if (!instance.mGoogleApiClient.isConnected()) {
			return;
		}

		Games.Achievements.unlock(instance.mGoogleApiClient, AchievementId);
	}

	static void updateLeaderboardScore(String leaderboardId, int score) {

		if (instance.mGoogleApiClient == null) {
			return;
		}

		if (!instance.mGoogleApiClient.isConnected()) {
			return;
		}

		Games.Leaderboards.submitScore(instance.mGoogleApiClient,
				leaderboardId, score);
	}

	/**
	 * This method is called to sign in to the google
	 */
	public void connectToGoogle() {
	 

		// Clearing the pending screens keeps a plain sign-in from opening leaderboards or
		// achievements in onConnected.
		isOpenLeaderboard = false;
		isOpenAchievement = false;

		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			appActivity.nativeGoogleSignInSuccess();
		} else {
			handleStart();
		}
	}

	/**
	 * getter for the Google API client connection to GPGS
	 * 
	 * @return
	 */
	public GoogleApiClient getGoogleApiClient() {
		return mGoogleApiClient;
	}

	/**
	 * Loads up to 25 scores centered on the player and passes them to the
	 * native side
	 */
	public void getTopScore() {
     
		// Sends at most 25 entries, each "rank_name_score_#", joined with no separator, e.g.
		// "1_P1_120_#2_P2_90_#". An empty result sends "".
		Games.Leaderboards.loadPlayerCenteredScores(mGoogleApiClient, LEADERBOARD_ID,
				LeaderboardVariant.TIME_SPAN_ALL_TIME,
				LeaderboardVariant.COLLECTION_PUBLIC, 25).setResultCallback(
				new ResultCallback<Leaderboards.LoadScoresResult>() {
					@Override
					public void onResult(Leaderboards.LoadScoresResult result) {
						AbstractDataBuffer<LeaderboardScore> scores = result
								.getScores();
						try { 
							String data = "";
							Iterator<LeaderboardScore> scoreIterator = scores.iterator();
							while (scoreIterator.hasNext()) {
								LeaderboardScore score = scoreIterator.next();
								data += score.getRank() + "_" + score.getScoreHolderDisplayName()
										+ "_" + score.getDisplayScore() + "_#";
							}
							scores.release();
							appActivity.nativegetPlayersData(data);
						} catch (Exception e) {
	 
							e.printStackTrace();
						}
					}
				});
	}

	/** reconnects to GPGS on a successful sign in result, otherwise shows the error **/
	public void handleActivityResult(int requestCode, int responseCode,
			Intent intent) {
		// The leaderboard and achievement screens' results are no sign-in result.
		if (requestCode != RC_SIGN_IN) return;
		Log.d(TAG, "onActivityResult with requestCode == RC_SIGN_IN, "
				+ "responseCode=" + responseCode + ", intent=" + intent);
		mSignInClicked = false;
		mResolvingConnectionFailure = false;

		if (responseCode == Activity.RESULT_OK && mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		} else {
			BaseGameUtils.showActivityResultError(parentActivity,
					requestCode, responseCode, R.string.signin_failure);
		}
	}

	/****************** Sign in and out *****************/
	/*** OnStart, OnConnected, OnConnectionSuspended - GooglePlayServices ***/
	public void handleStart() {
		// After resetGoogleClient the client is null and is rebuilt here before connecting.
		if (mGoogleApiClient == null) {

			initGoogleClient();
		}
		// Connect to GPGS when we start the game
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

			Log.w(TAG, "GameHelper: client was already connected on onStart()");
		} else {
			Log.d(TAG, "Connecting client.");
			mGoogleApiClient.connect();
		}

	}

	/**
	 * This function is called when we connect to the GPGS
	 * 
	 * @param bundle
	 */
	@Override
	public void onConnected(Bundle bundle) {

		Log.d(TAG, "onConnected() called. Sign in successful!");

		Log.d(TAG, "Sign-in succeeded.");

		appActivity.nativeGoogleSignInSuccess();

		// Only one pending screen opens per connection, and the leaderboard takes priority.
		if (isOpenLeaderboard) {
			isOpenLeaderboard = false;
			showLeaderboards();
		} else if (isOpenAchievement) {
			isOpenAchievement = false;
			showAchievements();
		}

	}

	/**
	 * This is the handler called when we fail to connect to the GPGS
	 * 
	 * @param connectionResult
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

		Log.d(TAG, "onConnectionFailed() called, result: " + connectionResult);

		if (isConnectionFailureResolving()) {
			return;
		}

		if (isConnectionFailureNotResolved()) {
			resolveConnectionFailure(connectionResult);
		}

	}

	/**
	 * This function is called when the connection to the GPGS is suspended
	 * 
	 */
	@Override
	public void onConnectionSuspended(int cause) {
		Log.d(TAG, "onConnectionSuspended() called. Trying to reconnect.");

	}

	/**
	 * Drops the Google API client and resets the sign in state
	 * 
	 */
	public void resetGoogleClient() {
		// The next handleStart or show call builds a new client with auto sign-in on again.
		mGoogleApiClient = null;
		mResolvingConnectionFailure = false;
		mSignInClicked = false;
		mAutoStartSignInFlow = true;
		isOpenLeaderboard = false;
		isOpenAchievement = false;

	}

	/**
	 * This function triggers the Achievements view from the Google Play
	 * Games
	 */
	public void showAchievements() {

		// A new client has not connected, so the checks below always start a connect on this path.
		if (mGoogleApiClient == null) {
			isOpenAchievement = true;
			initGoogleClient();
		}

		// While a connect is in flight, only the pending flag is set; onConnected opens the
		// screen.
		if (mGoogleApiClient.isConnecting()) {
			isOpenAchievement = true;
		} else if (!mGoogleApiClient.isConnected()) {
			// Setting both sign-in flags lets onConnectionFailed start the sign-in resolution for
			// this request.
			mAutoStartSignInFlow = true;
			mSignInClicked = true;
			isOpenAchievement = true;
			mGoogleApiClient.connect();
		} else {
			isOpenAchievement = false;
			Intent intent = Games.Achievements
					.getAchievementsIntent(mGoogleApiClient);

			parentActivity.startActivityForResult(intent, REQUEST_ACHIEVEMENT);

		}

	}

	public void showLeaderboards() {
		if (mGoogleApiClient == null) {

			isOpenLeaderboard = true;
			initGoogleClient();
		}

		if (mGoogleApiClient.isConnecting()) {
			isOpenLeaderboard = true;
		} else if (!mGoogleApiClient.isConnected()) {

			mAutoStartSignInFlow = true;
			mSignInClicked = true;
			isOpenLeaderboard = true;
			mGoogleApiClient.connect();
		} else {
			isOpenLeaderboard = false;
			Intent intent = Games.Leaderboards
					.getAllLeaderboardsIntent(mGoogleApiClient);

			parentActivity.startActivityForResult(intent, REQUEST_LEADERBOARD);

		}
	}

	/**
	 * get the player rank details from the Google Play Games Leaderboard
	 */

	public void showLrank() {

		// With no client, "true" goes to the native side just as it does when no result has
		// arrived.
		if (mGoogleApiClient == null) {
			appActivity.nativegetLeaderBoardRank("true");
			return;
		}

		Games.Leaderboards
				.loadCurrentPlayerLeaderboardScore(mGoogleApiClient,
						LEADERBOARD_ID,
						LeaderboardVariant.TIME_SPAN_ALL_TIME,
						LeaderboardVariant.COLLECTION_PUBLIC)
				.setResultCallback(
						new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
							@Override
							public void onResult(
									Leaderboards.LoadPlayerScoreResult scoreResult) {

								// Never cleared, so after the first delivered result every later
								// call skips the "true" report below.
								rankResultReceived = true;

								if (scoreResult != null
										&& scoreResult.getScore() != null) {

									// The native rank value carries the score holder's display
									// name; the raw score goes separately just before it.
									String LeaderBoardDisplayName = scoreResult
											.getScore()
											.getScoreHolderDisplayName();

									long LeaderBoardRawScore = scoreResult
											.getScore().getRawScore();

									String playerscore = Long
											.toString(LeaderBoardRawScore);

									appActivity
											.nativegetPlayerLeaderboardScore(playerscore);

									String lranks = "";

									lranks += LeaderBoardDisplayName;

									appActivity.nativegetLeaderBoardRank(lranks);
			
								} else {
									// "false" means no score exists for the current player.
									appActivity.nativegetLeaderBoardRank("false");
								}

							}
						});

		if (rankResultReceived) {
			return;
		}

		appActivity.nativegetLeaderBoardRank("true");
	}

	public void signOut() {
		Log.d(TAG, "Signed out");
		// Needs a built client; after resetGoogleClient this call has none to use.
		Games.signOut(mGoogleApiClient);
		mGoogleApiClient.disconnect();
	}

	/**
	 * Starts the connection to GPGS again
	 */
	public void updateSignIn() {
		handleStart();
	}

}
