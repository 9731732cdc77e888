/*
 * Groups one seat's Bid entries, which Gson reads from keys bid and seat.
 */
package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SeatBid(
    @SerializedName("bid")
    val bid: List<Bid>,
    @SerializedName("seat")
    val seat: String,
)
