package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import m4.c_2

/**
 * Every field is non-null without defaults; construction needs all four values.
 */
@Keep
data class LiftoffAdResponse(
    @c_2("id")
    val id: String,
    @c_2("seatbid")
    val seatbid: List<SeatBid>,
    @c_2("bidid")
    val bidid: String,
    @c_2("cur")
    val cur: String,
)
