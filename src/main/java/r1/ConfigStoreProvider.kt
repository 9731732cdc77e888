/*
 * Loads the ad configuration JSON, preferring a copy in the app's files directory over the asset
 * of the same name. Each get builds a fresh store, and each load rereads the file.
 */
package r1

import android.content.Context
import com.dorvador.sdk.mediation.AdConfiguration
import com.google.gson.Gson
import java.io.File

object ConfigStoreProvider {
    /**
     * The application context keeps the store from holding on to an activity.
     */
    fun get(context: Context): ConfigStore = ConfigStore(context.applicationContext)
}

/**
 * The SDK configuration: the one stored in the app's files when there is one, else the one
 * shipped in the assets. Null when neither can be read.
 */
class ConfigStore(private val context: Context) {
    fun load(): AdConfiguration? = try {
        val stored = File(context.filesDir, FILE_NAME)
        val json = if (stored.exists()) stored.readText()
        else context.assets.open(FILE_NAME).bufferedReader().use { it.readText() }
        Gson().fromJson(json, AdConfiguration::class.java)
    } catch (e: Exception) {
        // A missing asset, a read error or malformed JSON all become null, which callers treat as
        // no configuration.
        null
    }

    companion object {
        const val FILE_NAME = "dorvador_config.json"
    }
}
