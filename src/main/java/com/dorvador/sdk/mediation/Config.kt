package com.dorvador.sdk.mediation

import androidx.annotation.Keep

/**
 * Only dorvaDorEndPointUrl is nullable without default; both flags default false, experiments null.
 */
@Keep
data class Config(
    val adPartners: List<AdPartner>,
    val placements: List<Placement>,
    val logging: Logging,
    val targeting: Targeting,
    val dorvaDorEndPointUrl : String?,
    val loadAdSequential: Boolean = false,
    val enableBackfillAdRequestOnAdImpression: Boolean = false,
    val experiments: List<Experiment>? = null
)
