/*
 * Room row recording a view count and an adapters string per placement id; the default id 0 lets
 * Room generate the key.
 */
package com.dorvador.sdk.mediation.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dorvador_placement_views")
@Keep
data class PlacementViewEntity(
    @PrimaryKey(autoGenerate = true) val id: Long=0,
    val placementId: String,
    val viewCount: Int,
    val adapters: String
)
