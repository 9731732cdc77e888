/*
 * Logging settings that default to batches of 50 without immediate upload.
 */
package com.dorvador.sdk.mediation

import androidx.annotation.Keep

@Keep
data class Logging(
    val isLogEnabled: Boolean,
    val enabledAdEventTypes: List<String>?,
    val uploadImmediately: Boolean = false,
    val batchSize: Int = 50
)
