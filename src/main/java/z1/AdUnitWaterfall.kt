/*
 * Holds the placement lookup and ad-unit fallback that all three format loaders share; each loader
 * only supplies how to load one ad unit.
 */
package z1

import android.content.Context
import com.dorvador.sdk.mediation.AdType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import r1.ConfigStoreProvider

const val ERROR_DOMAIN = "com.dorvador.sdk.mediation"
const val ERROR_NO_PLACEMENT = 1
const val ERROR_NO_FILL = 3

/**
 * Finds the placement in the configuration and tries the ad units of its request configurations
 * for this ad type, highest priority first, until one loads; fails the callback when the
 * placement is unknown or no ad unit fills.
 */
internal fun <A, C> loadFromAdUnits(
    context: Context,
    placementConfig: PlacementConfig?,
    adType: AdType,
    callback: MediationAdLoadCallback<A, C>,
    loadAdUnit: (adUnitId: String, tryNext: () -> Unit) -> Unit
) {
    // The configuration is reread on every request, so a newly stored configuration applies to the
    // next ad.
    val placement = ConfigStoreProvider.get(context).load()?.config?.placements
        ?.find { it.id == placementConfig?.placementId }
    if (placement == null) {
        callback.onFailure(AdError(ERROR_NO_PLACEMENT, "Unknown placement " + placementConfig?.placementId, ERROR_DOMAIN))
        return
    }
    // Example: banner configurations at priority 2 (unit a at 1.0, unit b at 3.0) and at priority
    // 1 (unit c) give [b, a, c]. Equal priorities keep configuration order.
    val adUnitIds = placement.requestConfigurations.filter { it.adType == adType }
        .sortedByDescending { it.priority }
        .flatMap { request -> request.sdkAdapters.sortedByDescending { it.priority }.map { it.adUnitId } }

    // Each loader must call tryNext once per failed unit and never after success. An empty list
    // fails at once with ERROR_NO_FILL.
    fun load(index: Int) {
        if (index == adUnitIds.size) {
            callback.onFailure(AdError(ERROR_NO_FILL, "No ad unit of placement ${placement.id} filled", ERROR_DOMAIN))
        } else {
            loadAdUnit(adUnitIds[index]) { load(index + 1) }
        }
    }
    load(0)
}
