/*
 * Holds a bid response that Gson fills from JSON, mapping each SerializedName key to its field,
 * with bids grouped under seatbid.
 */
package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiftoffAdResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("seatbid")
    val seatbid: List<SeatBid>,
    @SerializedName("bidid")
    val bidid: String,
    @SerializedName("cur")
    val cur: String,
)
