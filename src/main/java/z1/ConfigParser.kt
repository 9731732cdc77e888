/*
 * Turns the ad unit's server parameters into a placement request, folding every bad input into
 * null.
 */
package z1

import android.os.Bundle
import com.dorvador.sdk.mediation.customevent.DorvaDorMediationCustomEvent
import org.json.JSONObject

/**
 * What the ad unit's server parameters ask for.
 */
data class PlacementConfig(val placementId: String, val bidPrice: String?)

object ConfigParser {
    /**
     * Reads the JSON in the "parameter" server parameter; null when it is missing, malformed or
     * names no placement.
     */
    fun parse(serverParameters: Bundle): PlacementConfig? = try {
        // A missing parameter becomes empty text, which JSONObject rejects, so it ends up null
        // just like malformed JSON.
        val json = JSONObject(serverParameters.getString(DorvaDorMediationCustomEvent.KEY_PARAMETER) ?: "")
        val placementId = json.getString(DorvaDorMediationCustomEvent.KEY_PLACEMENT_ID)
        if (placementId.isEmpty()) null
        else PlacementConfig(placementId, json.optString(DorvaDorMediationCustomEvent.KEY_YIELD_GROUP_BID_PRICE).ifEmpty { null })
    } catch (e: Exception) {
        null
    }
}
