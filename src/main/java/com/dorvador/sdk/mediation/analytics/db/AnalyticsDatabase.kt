/*
 * Provides one process-wide Room database holding the events table, built on the first call and
 * reused after, from which callers obtain the event DAO.
 */
package com.dorvador.sdk.mediation.analytics.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import y1.EventDao

@Database(entities = [PersistedEvent::class], version = 1, exportSchema = false)
@TypeConverters(EventConverter::class)
abstract class AnalyticsDatabase : RoomDatabase() {

    abstract fun getEventDao(): EventDao


    companion object {
        private var instance: AnalyticsDatabase? = null

        // Lazily creates the single database instance on first use
        @Synchronized
        fun getDatabase(context: Context): AnalyticsDatabase? {
            if (instance == null) {
                // applicationContext keeps an Activity from being retained; destructive fallback
                // wipes stored events when no migration exists.
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    AnalyticsDatabase::class.java,
                    "analytics_db"
                ).fallbackToDestructiveMigration().build()
            }
            return instance
        }
    }
}
