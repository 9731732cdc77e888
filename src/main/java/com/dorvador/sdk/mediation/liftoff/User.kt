/*
 * Carries an optional user id, null by default, under JSON key id.
 */
package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class User(
    @SerializedName("id")
    var id: String? = null
)
