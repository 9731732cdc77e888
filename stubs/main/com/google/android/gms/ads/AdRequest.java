// Stand-in for Google Mobile Ads (an ad service, not served here).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * A request for one ad. The stand-in's ad server fills every ad unit but an empty one, and
 * answers on the main thread.
 */
public class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	/** Used by the stand-in's ad formats, not part of the real API. */
	public void serve(String adUnitId, Runnable onFilled, Consumer<LoadAdError> onFailed) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adUnitId == null || adUnitId.isEmpty()) {
				onFailed.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No ad for an empty ad unit", "com.google.android.gms.ads"));
			} else {
				onFilled.run();
			}
		});
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
