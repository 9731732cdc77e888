/*
 * Wraps one nullable list of enabled targeting-set strings; null differs from empty.
 */
package com.dorvador.sdk.mediation

import androidx.annotation.Keep

@Keep
data class Targeting(
    val enabledTargetingSets: List<String>?,
)
