/*
 * Groups a nullable ad type, a priority and adapter lists; header-bidding adapters default to
 * null.
 */
package com.dorvador.sdk.mediation

import androidx.annotation.Keep

@Keep
data class RequestConfiguration(
    val adType: AdType?,
    val priority: Double,
    val sdkAdapters: List<SdkAdapter>,
    val headerBiddingAdapters: List<SdkAdapter>? = null
)
