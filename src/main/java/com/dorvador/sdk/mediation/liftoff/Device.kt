package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Device section of a request, serialized with keys ua, ifa and ext, with every field null by
 * default.
 */
@Keep
data class Device(
    @SerializedName("ua") var ua: String? = null,
    @SerializedName("ifa") var ifa: String? = null,
    @SerializedName("ext") val ext: String? = null
)
