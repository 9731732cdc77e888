/*
 * Loads banners through the shared waterfall. It builds a fresh AdView for each ad unit tried and
 * hands the first one that loads to Google Mobile Ads.
 */
package z1

import com.dorvador.sdk.mediation.AdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration

class BannerAdLoader(
    private val configuration: MediationBannerAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    private val placementConfig: PlacementConfig?
) {
    fun load() = loadFromAdUnits(configuration.context, placementConfig, AdType.BANNER, callback) { adUnitId, tryNext ->
        val adView = AdView(configuration.context)
        adView.adUnitId = adUnitId
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // The adapter's banner returns this same AdView from its view getter.
                callback.onSuccess(MediationBannerAd { adView })
            }

            // A failed unit moves the waterfall on, and its AdView is left unused.
            override fun onAdFailedToLoad(error: LoadAdError) = tryNext()
        })
        adView.loadAd(AdRequest.Builder().build())
    }
}
