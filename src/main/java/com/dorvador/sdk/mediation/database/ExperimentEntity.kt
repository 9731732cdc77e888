/*
 * Room row in the experiments table storing an optional value per placement and experiment id,
 * with an end timestamp; id 0 lets Room assign the key.
 */
package com.dorvador.sdk.mediation.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "experiments")
@Keep
data class ExperimentEntity(
    @PrimaryKey(autoGenerate = true) val id: Long=0,
    val placement: String,
    val experimentId: String,
    val value: String? = null,
    val experimentEndTimeStamp: Long,
)
