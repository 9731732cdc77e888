package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import m4.c_2

/**
 * Id is nullable and defaults to null, so Publisher() needs no arguments.
 */
@Keep
data class Publisher(
    @c_2("id")
    var id: String? = null,
)
