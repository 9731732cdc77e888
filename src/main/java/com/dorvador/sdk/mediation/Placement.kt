package com.dorvador.sdk.mediation

import androidx.annotation.Keep

/**
 * Kept from shrinking; experiments is null, not an empty list, when omitted.
 */
@Keep
data class Placement(
    val id: String,
    val requestConfigurations: List<RequestConfiguration>,
    /**
     * Default, when not given, is false
     */
    val preloadAds: Boolean = false,
    val experiments: List<Experiment>? = null
)
