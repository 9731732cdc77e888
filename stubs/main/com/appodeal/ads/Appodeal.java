// Stand-in for the Appodeal SDK (an ad service, not served here): only the calls the game makes.
// Ads of the types given to initialize load a second after it; a shown interstitial closes at
// once and the next one loads; the banner is a plain view at the bottom of the screen.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class Appodeal {
	public static final int INTERSTITIAL = 3;
	public static final int BANNER = 4;
	public static final int BANNER_BOTTOM = 8;
	private static final String BANNER_TAG = "appodeal_banner";

	private static final String TAG = "Appodeal";
	private static final long LOAD_TIME_MS = 1000;
	private static final Set<String> disabledNetworks = new HashSet<>();
	private static InterstitialCallbacks interstitialCallbacks;
	private static Handler handler;
	private static int adTypes;
	private static int loaded;

	public static void disableNetwork(Context context, String network) {
		disabledNetworks.add(network);
	}

	/**
	 * Does nothing here; in Appodeal it turns off the SDK's location permission check.
	 */
	public static void disableLocationPermissionCheck() {
	}

	public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
		interstitialCallbacks = callbacks;
	}

	public static void setCustomFilter(String name, Object value) {
		Log.d(TAG, "filter " + name + " = " + value);
	}

	public static void initialize(Activity activity, String appKey, int types) {
		Log.d(TAG, "initialize " + appKey + " types " + types + " without " + disabledNetworks);
		if (handler != null) {
			// Loads still pending from an earlier initialize are dropped.
			handler.removeCallbacksAndMessages(null);
		}
		handler = new Handler(Looper.getMainLooper());
		adTypes = types;
		loaded = 0;
		// Only the interstitial is loaded here, after a fixed second; Appodeal loads ads of every
		// initialized type from its networks.
		load(INTERSTITIAL);
	}

	private static void load(final int type) {
		if ((adTypes & type) != type) {
			return;
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loaded |= type;
				if (type == INTERSTITIAL && interstitialCallbacks != null) {
					interstitialCallbacks.onInterstitialLoaded(false);
				}
			}
		}, LOAD_TIME_MS);
	}

	public static boolean isLoaded(int type) {
		return (loaded & type) == type;
	}

	public static boolean show(Activity activity, int type) {
		if (type == BANNER_BOTTOM) {
			banner(activity).setVisibility(View.VISIBLE);
			return true;
		}
		if (type != INTERSTITIAL || !isLoaded(INTERSTITIAL)) {
			return false;
		}
		loaded &= ~INTERSTITIAL;
		// Shown and closed are called back at once; in Appodeal, the close callback comes only
		// when the user dismisses the ad.
		interstitialCallbacks.onInterstitialShown();
		interstitialCallbacks.onInterstitialClosed();
		load(INTERSTITIAL);
		return true;
	}

	public static void hide(Activity activity, int type) {
		View view = activity.getWindow().getDecorView().findViewWithTag(BANNER_TAG);
		if (view != null && (type & BANNER) != 0) {
			view.setVisibility(View.GONE);
		}
	}

	private static View banner(Activity activity) {
		FrameLayout content = activity.findViewById(android.R.id.content);
		View view = content.findViewWithTag(BANNER_TAG);
		if (view == null) {
			TextView text = new TextView(activity);
			text.setText("Ad");
			text.setTextColor(Color.BLACK);
			text.setBackgroundColor(Color.YELLOW);
			text.setGravity(Gravity.CENTER);
			text.setTag(BANNER_TAG);
			view = text;
			content.addView(view, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, 150, Gravity.BOTTOM));
		}
		return view;
	}
}
