package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Banner section of a request, holding one 300 by 250 Format by default.
 */
@Keep
data class Banner(
    @SerializedName("format") var format: List<Format> = listOf(Format())
)
