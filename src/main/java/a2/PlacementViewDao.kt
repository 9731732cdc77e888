/*
 * Declares a second Room data access interface, also without any queries.
 */
package a2

import androidx.room.Dao

@Dao
interface PlacementViewDao
