/*
 * Wraps a BidToken under JSON key vungle, defaulting to a new BidToken().
 */
package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Vungle(
    @SerializedName("vungle")
    var vungle: BidToken = BidToken()
)
