/*
 * Records placements for a preload experiment in a local database and hands back a limited batch
 * once a cool down allows it. Both suspend methods return at once when the experiment is disabled.
 * Otherwise they parse the experiment's JSON value with Gson and do the database and preference
 * work on the IO dispatcher. preload toggles a placement's row, adding it when absent and deleting
 * it when present. fetchPlacements checks the cool down kept in preferences first, then reads up
 * to the configured limit of rows.
 */
package com.dorvador.sdk.mediation.experiments

import android.content.Context

import androidx.annotation.Keep

import experimentation.PreloadAdInitExperiment

import com.dorvador.sdk.mediation.Experiment
import com.dorvador.sdk.mediation.database.AdsSterDatabase
import com.dorvador.sdk.mediation.database.PlacementViewEntity

import persistence.PlacementViewDao

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

import java.util.concurrent.TimeUnit

import com.google.gson.Gson

import storage.Preferences
import storage.PreferencesImpl

internal class PreloadAdInitExperimentImpl(private val context: Context) :
        PreloadAdInitExperiment {
    /**
     * Null when no database instance is available; preload then does nothing and fetchPlacements
     * returns null.
     */
    private val dao: PlacementViewDao? by lazy {
        AdsSterDatabase.getInstance(context)?.placementViewDao()
    }
    private val preferences: Preferences by lazy { PreferencesImpl(context) }
    private val gson by lazy { Gson() }

    @Keep
    data class PreloadAdInitExperimentValue(
        val limit: Int,
        val adapters: String,
        val coolDownPeriodInMinutes: Long
    )

    /*
       Starts the cool down period when none is stored yet.
       Returns true while a stored cool down period is still running.
       Params:
       coolDownPeriodInMinutes( Duration in min of the cool down period)
   */
    private fun startCoolDown(coolDownPeriodInMinutes: Long): Boolean {
        /**
         * A stored 0 is treated as meaning no cool down has been started yet.
         */
        val coolDownPeriod =
                preferences.getLong("perloadAdExperimentCoolDownPeriod")
        if (coolDownPeriod == 0L) {
            // Example: with 30 minutes, the stored end time is now plus 1,800,000 ms, and this
            // first call returns false.
            val endTime = System.currentTimeMillis()
            preferences.putLong(
                    "perloadAdExperimentCoolDownPeriod",
                    endTime + TimeUnit.MINUTES.toMillis(coolDownPeriodInMinutes)
            )
        } else {
            // Once the stored end time has passed, this returns false on every later call, because
            // nothing here resets the stored value.
            return System.currentTimeMillis() <= coolDownPeriod
        }
        return false
    }

    override suspend fun preload(placementId: String, experiment: Experiment) {
        if (!experiment.isEnabled) return
        withContext(Dispatchers.IO) {
            // Parsing happens before the database check, so bad JSON fails even when the database
            // is unavailable.
            val experimentValue =
                    gson.fromJson(experiment.value, PreloadAdInitExperimentValue::class.java)
            val placementDao = dao ?: return@withContext
            // Stores an unknown placement, removes one that is already stored
            if (!placementDao.containsPlacement(placementId)) {
                // A new row starts with a view count of 1 and the adapters string taken from the
                // experiment value.
                placementDao.insertPlacement(
                        PlacementViewEntity(
                                placementId = placementId,
                                viewCount = 1,
                                adapters = experimentValue.adapters,
                        )
                )
            } else {
                placementDao.deletePlacement(placementId)
            }
        }
    }


    override suspend fun fetchPlacements(experiment: Experiment): MutableList<PlacementViewEntity>? {
        if (!experiment.isEnabled) return null
        return  withContext(Dispatchers.IO) {
            val experimentValue =
                gson.fromJson(experiment.value, PreloadAdInitExperimentValue::class.java)
            val coolDownTriggerStatus = startCoolDown(experimentValue.coolDownPeriodInMinutes)
        // A running cool down yields null instead of placements.
        if (coolDownTriggerStatus) return@withContext null
            val placementDao = dao ?: return@withContext null
            // The limit from the experiment JSON caps how many rows are returned.
            placementDao.getPlacements(experimentValue.limit)
        }
    }
}
