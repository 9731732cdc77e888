/*
 * Runs the blocking post on the IO dispatcher and turns any exception, including a missing
 * endpoint, into UploadFailure.
 */
package x1

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the events, each already JSON, as one JSON array; only a 2xx answer accepts the batch.
 */
class UploaderImpl(private val apiClient: ApiClient) : Uploader {
    override suspend fun upload(logs: List<String>): UploadResult = withContext(Dispatchers.IO) {
        try {
            // Example: ["{..e0..}", "{..e1..}"] is posted as "[{..e0..},{..e1..}]", and an empty
            // list posts "[]".
            val code = apiClient.post(logs.joinToString(",", "[", "]"))
            if (code in 200..299) UploadSuccess else UploadFailure("HTTP $code")
        } catch (e: Exception) {
            UploadFailure(e.toString())
        }
    }
}
