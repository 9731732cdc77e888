package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Banner size with JSON keys w and h, set to 300 by 250 by default.
 */
@Keep
data class Format(
    @SerializedName("w") var width: Int? = 300,
    @SerializedName("h") var height: Int? = 250
)
