/*
 * Names the ad partners an adapter entry or status can carry.
 */
package com.dorvador.sdk.mediation

import androidx.annotation.Keep

/**
 * The ad partners a configuration can name; the JSON gives the constant's name.
 */
@Keep
enum class SDK {
    GOOGLE, LIFTOFF
}
