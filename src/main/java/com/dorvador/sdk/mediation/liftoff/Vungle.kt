package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import m4.c_2

/**
 * Vungle() builds a new BidToken per instance, so vungle starts non-null.
 */
@Keep
data class Vungle(
    @c_2("vungle")
    var vungle: BidToken = BidToken()
)
