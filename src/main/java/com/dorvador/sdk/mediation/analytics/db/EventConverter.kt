/*
 * Lets Room keep an event in a text column by turning it into Gson JSON and back; the test helper
 * uses fromEvent to write rows directly.
 */
package com.dorvador.sdk.mediation.analytics.db

import com.dorvador.sdk.mediation.analytics.Event
import com.google.gson.Gson
import androidx.room.TypeConverter

/**
 * Stores an event as its JSON, the same text the worker uploads.
 */
class EventConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromEvent(event: Event): String = gson.toJson(event)

    @TypeConverter
    fun toEvent(json: String): Event = gson.fromJson(json, Event::class.java)
}
