/*
 * Hands out a function that writes each tag and message to Android's debug log.
 */
package h2

import android.util.Log

object Logger {
    fun getLogFunction(): (String, String) -> Unit = { tag, message -> Log.d(tag, message) }
}
