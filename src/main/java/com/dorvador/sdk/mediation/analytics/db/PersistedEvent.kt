package com.dorvador.sdk.mediation.analytics.db

import androidx.annotation.Keep
import com.dorvador.sdk.mediation.analytics.Event

/**
 * The row keeps its own timestamp, separate from the event's clientTs.
 */
@Keep
data class PersistedEvent(
    val id: Long = 0,
    val log: Event,
    val timestamp: Long
)
