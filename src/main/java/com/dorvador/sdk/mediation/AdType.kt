/*
 * Lists the ad formats; each loader selects request configurations by one.
 */
package com.dorvador.sdk.mediation

import androidx.annotation.Keep

/**
 * The ad formats the mediation adapter loads.
 */
@Keep
enum class AdType {
    BANNER, INTERSTITIAL, NATIVE
}
