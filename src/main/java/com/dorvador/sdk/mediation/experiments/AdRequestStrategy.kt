/*
 * Maps short string codes to ad request strategies, so a stored or received code can be turned
 * back into PARALLEL or SEQUENTIAL.
 */
package com.dorvador.sdk.mediation.experiments

import androidx.annotation.Keep

@Keep
internal enum class AdRequestStrategy(val value: String) {
    PARALLEL("P"), SEQUENTIAL("S");

    companion object {
        /**
         * Returns null for a null or unmatched code, and matching is exact.
         */
        fun fromValue(value: String?): AdRequestStrategy? {
            AdRequestStrategy.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
