/*
 * Room database with placement view and experiment tables, served as one lazily built instance per
 * process through getDatabase.
 */
package com.dorvador.sdk.mediation.database

import android.content.Context
import a2.ExperimentDao
import a2.PlacementViewDao
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [PlacementViewEntity::class, ExperimentEntity::class], version = 1, exportSchema = false)
abstract class AdsSterDatabase: RoomDatabase() {
    abstract fun getPlacementViewDao():PlacementViewDao
    abstract fun getExperimentDao(): ExperimentDao

    companion object {
        private var instance: AdsSterDatabase? = null

        /**
         * Synchronized so concurrent first calls build a single database. The application context
         * keeps no Activity alive, and destructive migration drops all stored rows when the schema
         * version changes.
         */
        @Synchronized
        fun getDatabase(context: Context): AdsSterDatabase? {
            if (instance == null) {
                instance =
                        Room.databaseBuilder(context.applicationContext, AdsSterDatabase::class.java, "adsSter_db")
                                .fallbackToDestructiveMigration()
                                .build()
            }
            return instance
        }
    }
}
