/*
 * Seeds the state the tests need, events and a configuration, and records what the adapter reports
 * for each load.
 */
package com.dorvador.sdk.mediation

import android.content.Context
import android.os.Bundle
import com.dorvador.sdk.mediation.analytics.Event
import com.dorvador.sdk.mediation.analytics.db.AnalyticsDatabase
import com.dorvador.sdk.mediation.analytics.db.EventConverter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import r1.ConfigStore
import r1.EventType
import java.io.File

/** What the tests and the example share: stored events, a stored configuration, load callbacks. */
object SdkTestSupport {
    /** Stores events e0..e(count-1), as the SDK's ad code would, from a background thread. */
    fun storeEvents(context: Context, count: Int) {
        // Rows go in by SQL through Room's open helper, and ids are left to the database; the
        // worker tests expect them in insertion order.
        val db = AnalyticsDatabase.getDatabase(context)!!.openHelper.writableDatabase
        for (i in 0 until count) {
            val event = Event("e$i", null, "org.cocos2dx.cpp", "1.0.0", "r$i", EventType.AD_LOADED, i.toLong(), null,
                "BANNER", "banner_main", "unit", "GOOGLE", "agent", "wifi", "127.0.0.1", "s1", mapOf("model" to "test"))
            db.execSQL("INSERT INTO events (log, timestamp) VALUES (?, ?)", arrayOf<Any>(EventConverter().fromEvent(event), i))
        }
    }

    /** Replaces values in the shipped configuration and stores the result as the SDK's configuration. */
    fun storeConfig(context: Context, vararg replacements: Pair<String, String>) {
        // Always starts from the shipped asset, so replacements never pile up across calls. Each
        // pair replaces every occurrence, and a missing target changes nothing.
        var json = context.assets.open(ConfigStore.FILE_NAME).bufferedReader().readText()
        replacements.forEach { (old, new) -> json = json.replace(old, new) }
        File(context.filesDir, ConfigStore.FILE_NAME).writeText(json)
    }

    /**
     * A null parameter stores a null value, which ConfigParser turns into null.
     */
    fun serverParameters(parameter: String?) = Bundle().apply { putString("parameter", parameter) }

    class LoadCallback<A, C>(private val adCallback: C) : MediationAdLoadCallback<A, C> {
        var ad: A? = null
        var error: AdError? = null

        override fun onSuccess(ad: A): C {
            this.ad = ad
            // The adapter then reports ad events to the callback passed in here.
            return adCallback
        }

        override fun onFailure(error: AdError) {
            this.error = error
        }
    }
}
