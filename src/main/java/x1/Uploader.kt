/*
 * Models one batch upload whose result is success or a failure reason.
 */
package x1

interface Uploader {
    suspend fun upload(logs: List<String>): UploadResult
}

sealed class UploadResult

object UploadSuccess : UploadResult()

data class UploadFailure(val reason: String) : UploadResult()
