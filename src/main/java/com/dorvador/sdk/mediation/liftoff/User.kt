package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import m4.c_2

/**
 * Id defaults to null; being var, it can be set after construction.
 */
@Keep
data class User(
    @c_2("id")
    var id: String? = null
)
