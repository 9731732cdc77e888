package com.dorvador.sdk.mediation.liftoff

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Top level ad request for Gson. By default it has an empty id, one Imp, default device, user and
 * app sections, and test set to 1.
 */
@Keep
data class LiftoffAdRequest(
 @SerializedName("id") var id : String? = "",
 @SerializedName("imp") val imp : List<Imp>? = listOf(Imp()),
 @SerializedName("device") val device : Device = Device(),
 @SerializedName("user") val user : User = User(),
 @SerializedName("app") val app : App = App(),
 @SerializedName("test") var test : Int = 1
)
