package com.dorvador.sdk.mediation.analytics.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvador.sdk.mediation.analytics.Event

/**
 * The row keeps its own timestamp, separate from the event's clientTs.
 */
@Entity(tableName = "events")
@Keep
data class PersistedEvent(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val log: Event,
    val timestamp: Long
)
