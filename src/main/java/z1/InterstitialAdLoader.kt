/*
 * Loads interstitials through the shared waterfall. Once one loads, it relays the ad's full-screen
 * events to the mediation callback that Google Mobile Ads returns from onSuccess.
 */
package z1

import android.app.Activity
import com.dorvador.sdk.mediation.AdType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration

class InterstitialAdLoader(
    private val configuration: MediationInterstitialAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
    private val placementConfig: PlacementConfig?
) {
    fun load() = loadFromAdUnits(configuration.context, placementConfig, AdType.INTERSTITIAL, callback) { adUnitId, tryNext ->
        InterstitialAd.load(configuration.context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // lateinit lets the content callback refer to adCallback before onSuccess supplies
                // it. An event arriving before that assignment would throw
                // UninitializedPropertyAccessException.
                lateinit var adCallback: MediationInterstitialAdCallback
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() = adCallback.onAdOpened()
                    override fun onAdImpression() = adCallback.reportAdImpression()
                    override fun onAdDismissedFullScreenContent() = adCallback.onAdClosed()
                })
                // show needs an Activity, so a context of any other kind throws ClassCastException
                // here.
                adCallback = callback.onSuccess(MediationInterstitialAd { context -> ad.show(context as Activity) })
            }

            // Only load failures move the waterfall on; a unit that loads ends it.
            override fun onAdFailedToLoad(error: LoadAdError) = tryNext()
        })
    }
}
