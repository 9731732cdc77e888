/*
 * Loads native ads through the shared waterfall and wraps the first loaded ad in a mapper whose
 * assets Google Mobile Ads reads.
 */
package z1

import com.dorvador.sdk.mediation.AdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoader(
    private val configuration: MediationNativeAdConfiguration,
    private val callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    private val placementConfig: PlacementConfig?
) {
    /**
     * Builds a fresh AdLoader per ad unit; forNativeAd reports success, and the listener's failure
     * moves on to the next unit.
     */
    fun load() = loadFromAdUnits(configuration.context, placementConfig, AdType.NATIVE, callback) { adUnitId, tryNext ->
        AdLoader.Builder(configuration.context, adUnitId)
            .forNativeAd { callback.onSuccess(NativeAdMapper(it)) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = tryNext()
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** The loaded ad's assets, as Google Mobile Ads takes them from the adapter. */
    class NativeAdMapper(ad: NativeAd) : UnifiedNativeAdMapper() {
        /**
         * The assets are copied once at construction, so the mapper carries only the headline and
         * body as they were when the ad loaded.
         */
        init {
            headline = ad.headline
            body = ad.body
        }
    }
}
