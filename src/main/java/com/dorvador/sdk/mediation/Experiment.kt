/*
 * Experiment settings; duration defaults to zero minutes and value to null.
 */
package com.dorvador.sdk.mediation

import androidx.annotation.Keep

@Keep
data class Experiment (
    val id: String,
    val isEnabled: Boolean,
    val durationInMinutes: Int = 0,
    val value: String? = null,
)
