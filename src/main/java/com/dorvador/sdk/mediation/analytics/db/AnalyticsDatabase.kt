package com.dorvador.sdk.mediation.analytics.db

import android.content.Context
import v0.Room
import v0.RoomDatabase
import y1.EventDao

abstract class AnalyticsDatabase : RoomDatabase() {

    abstract fun getEventDao(): EventDao


    companion object {
        private var instance: AnalyticsDatabase? = null

        // Lazily creates the single database instance on first use
        @Synchronized
        fun getDatabase(context: Context): AnalyticsDatabase? {
            if (instance == null) {
                // The application context keeps the shared instance from holding a shorter-lived
                // context. The lock stops concurrent first calls from building two databases.
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    AnalyticsDatabase::class.java,
                    "analytics_db"
                ).e().d()
            }
            return instance
        }
    }
}
