/*
 * Describes one adapter entry; its own sdkAdapters list lets an entry nest further entries,
 * forming a tree.
 */
package com.dorvador.sdk.mediation

import androidx.annotation.Keep

@Keep
data class SdkAdapter(
    val name: SDK,
    val adUnitId: String,
    val nativeCustomFormatId: List<String>? = null,
    val priority: Double,
    val type: String?,
    val sizes: List<Size>? = null,
    val ttl: Long = 59,
    val mmpartner: String? = null,
    val adaptive: String? = null,
    val descriptionUrl: String,
    val adSlot: String,
    val minAdDuration: Int,
    val maxAdDuration: Int,
    val sdkAdapters: List<SdkAdapter>? = null


)
