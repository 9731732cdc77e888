/*
 * Data holder for one partner's enable flag, minimum version and settings.
 */
package com.dorvador.sdk.mediation

import androidx.annotation.Keep

@Keep
data class AdPartner(
    val name: SDK,
    val isEnabled: Boolean,
    val minSdkVersion: String,
    val settings: Settings,
)
