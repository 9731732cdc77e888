package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Gson model carrying a bid token under the JSON key bid_token.
 */
@Keep
data class BidToken(
    @SerializedName("bid_token") var bidtoken: String? = null
)
