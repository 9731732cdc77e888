package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import m4.c_2

/**
 * Both fields are required; nothing here rejects an empty bid list.
 */
@Keep
data class SeatBid(
    @c_2("bid")
    val bid: List<Bid>,
    @c_2("seat")
    val seat: String,
)
