/*
 * Uploads locally stored analytics events in batches as a WorkManager coroutine worker. doWork
 * runs the loop on the IO dispatcher: read a batch from the event DAO, convert each entry to a
 * payload string, upload, and delete the rows only after success. It keeps reading until a batch
 * comes back empty or null. The schedule method registers the periodic run.
 */
package com.dorvador.sdk.mediation.analytics.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dorvador.sdk.mediation.analytics.db.AnalyticsDatabase
import com.dorvador.sdk.mediation.analytics.db.EventConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import r1.ConfigStoreProvider
import x1.ApiClient
import x1.Uploader
import x1.UploaderImpl
import x1.UploadFailure
import x1.UploadResult
import x1.UploadSuccess

class EventLoggerWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    /**
     * If the database or DAO is null, getBatch also yields null, so the loop is skipped and the
     * run reports success.
     */
    private val eventDao by lazy { AnalyticsDatabase.getDatabase(context)?.getEventDao() }
    private val uploader: Uploader by lazy { UploaderImpl(ApiClient) }
    private val configStore by lazy { ConfigStoreProvider.get(context) }
    private val eventConverter = EventConverter()

    private suspend fun upload(logs: List<String>): UploadResult = uploader.upload(logs)

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext try {
            processBatches()
        } catch (e: Exception) {
            // Any exception thrown while processing ends this run as failure rather than retry.
            Result.failure()
        }
    }

    // Uploads stored events batch by batch, deleting each batch once it has been accepted.
    private suspend fun processBatches(): Result {
        // A missing config or a non-positive size falls back to 50, so a batchSize of 0 gives
        // batches of 50.
        val batchSize = configStore?.load()?.config?.logging?.batchSize?.takeIf { it > 0 } ?: 50
        var batch = eventDao?.getBatch(batchSize)
        while (!batch.isNullOrEmpty()) {
            // Unzip keeps payloads and ids in the same order, index by index.
            val (payloads, ids) = batch.map { eventConverter.fromEvent(it.log) to it.id }.unzip()
            val result = upload(payloads)
            when (result) {
                is UploadSuccess -> {
                    // Deleting the accepted rows is what lets the next getBatch read newer events.
                    eventDao?.deleteByIds(ids.toSet())
                }
                is UploadFailure -> {
                    // The batch stays stored, so a later run uploads it again.
                    return Result.retry()
                }
            }
            batch = eventDao?.getBatch(batchSize)
        }
        return Result.success()
    }

    companion object {
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The 15-minute period has a 1-minute flex window, and the first run waits 10 minutes.
            val request = PeriodicWorkRequestBuilder<EventLoggerWorker>(
                15, TimeUnit.MINUTES,
                1, TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .setInitialDelay(10, TimeUnit.MINUTES)
                .build()

            // KEEP leaves an already enqueued schedule untouched when this is called again.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "event_logger_worker",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }
    }
}
