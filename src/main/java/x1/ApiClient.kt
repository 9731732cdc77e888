/*
 * Sends one JSON body per POST over HttpURLConnection and reports only the status code; the
 * response body is never read.
 */
package x1

import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts to the SDK's endpoint, which initialization takes from the configuration.
 */
object ApiClient {
    /**
     * Volatile because it may be written on one thread, such as the caller of initialization, and
     * read on another, such as the worker's.
     */
    @Volatile
    var endpointUrl: String? = null

    /** Returns the HTTP status code; throws when there is no endpoint or no answer. */
    fun post(json: String): Int {
        val url = endpointUrl ?: throw IllegalStateException("No endpoint configured")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
            // A server error such as 500 still returns its code here rather than throwing.
            return connection.responseCode
        } finally {
            connection.disconnect()
        }
    }
}
