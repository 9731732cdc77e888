/*
 * Names what happened to an ad; each stored event carries one.
 */
package r1

import androidx.annotation.Keep

/**
 * What happened to an ad; serialized by name.
 */
@Keep
enum class EventType {
    AD_REQUEST, AD_LOADED, AD_FAILED, AD_IMPRESSION, AD_CLICKED
}
