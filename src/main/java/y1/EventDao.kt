/*
 * Reads stored events in id order, a bounded batch at a time, and deletes rows by id; ids with no
 * row are ignored.
 */
package y1

import androidx.room.Dao
import androidx.room.Query
import com.dorvador.sdk.mediation.analytics.db.PersistedEvent

@Dao
interface EventDao {
    /** The oldest stored events first. */
    @Query("SELECT * FROM events ORDER BY id LIMIT :limit")
    fun getBatch(limit: Int): List<PersistedEvent>

    @Query("DELETE FROM events WHERE id IN (:ids)")
    fun deleteByIds(ids: Set<Long>)
}
