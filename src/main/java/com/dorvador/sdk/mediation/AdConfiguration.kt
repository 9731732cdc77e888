/*
 * Data holder pairing an id and SDK version with a Config.
 */
package com.dorvador.sdk.mediation

import androidx.annotation.Keep

@Keep
data class AdConfiguration(
    val id: String,
    val config: Config,
    val sdkVersion: String,
)
