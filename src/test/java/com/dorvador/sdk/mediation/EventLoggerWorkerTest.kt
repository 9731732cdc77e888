/*
 * Tests the event upload worker end to end. Events are written straight into the analytics
 * database, the configuration sets the batch size and endpoint, and a MockWebServer records each
 * batch as a JSON array. One test runs the worker through WorkManager's test driver after
 * initialization scheduled it; the others call doWork directly and set ApiClient's endpoint
 * themselves.
 */
package com.dorvador.sdk.mediation

import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorvador.sdk.mediation.analytics.db.AnalyticsDatabase
import com.dorvador.sdk.mediation.analytics.worker.EventLoggerWorker
import com.dorvador.sdk.mediation.database.AdsSterDatabase
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import r1.InitializationListener
import r1.MobileAdsCore
import x1.ApiClient
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class EventLoggerWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    /** The database stays open across tests, as it does across a process's workers. */
    @Before
    fun emptyDatabase() = offMain { AnalyticsDatabase.getDatabase(context)!!.clearAllTables() }

    @After
    fun stopServer() = server.shutdown()

    /** Room refuses the main thread, which is the test's. */
    private fun <T> offMain(block: () -> T): T {
        // The block's result must be non-null; if the block throws, its thread dies and value!!
        // fails instead.
        var value: T? = null
        thread { value = block() }.join()
        return value!!
    }

    private fun storedEvents() = offMain { AnalyticsDatabase.getDatabase(context)!!.getEventDao().getBatch(1000).size }

    /** The event ids of each batch received since the last call. */
    private fun uploadedBatches() = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { request ->
        JsonParser.parseString(request.body.readUtf8()).asJsonArray.map { it.asJsonObject["id"].asString }
    }.toList()

    /**
     * Calls doWork directly, skipping WorkManager's scheduling and constraints.
     */
    private fun runWorker(): Result = runBlocking { TestListenableWorkerBuilder<EventLoggerWorker>(context).build().doWork() }

    @Test
    fun scheduledWorkerUploadsStoredEventsInConfiguredBatches() {
        // Batch size 2 with 5 events gives batches of 2, 2 and 1, so three requests. The shipped
        // endpoint is null and is pointed at the mock server here.
        SdkTestSupport.storeConfig(context, "\"batchSize\": 50" to "\"batchSize\": 2",
            "\"dorvaDorEndPointUrl\": null" to "\"dorvaDorEndPointUrl\": \"${server.url("/events")}\"")
        offMain { SdkTestSupport.storeEvents(context, 5) }
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        MobileAdsCore.SdkInitializer.initialize(context, object : InitializationListener {
            override fun onInitializationComplete(adapterStatus: MutableList<r1.AdapterStatus>) {
                // This runs inside initialize, and the shipped configuration is expected to list
                // only GOOGLE, enabled.
                assertEquals(listOf(r1.AdapterStatus(SDK.GOOGLE, true)), adapterStatus)
            }
        })
        // More responses are queued than the three requests need, so no request waits for one.
        repeat(5) { server.enqueue(MockResponse()) }

        val workManager = WorkManager.getInstance(context)
        val id = workManager.getWorkInfosForUniqueWork("event_logger_worker").get().single().id
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        // Clears the constraint and initial delay that keep the scheduled work from running.
        driver.setAllConstraintsMet(id)
        driver.setInitialDelayMet(id)
        // Polls for about five seconds at most, until all three requests have arrived and the work
        // is ENQUEUED again after its run.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (server.requestCount == 3 && workManager.getWorkInfoById(id).get()!!.state == WorkInfo.State.ENQUEUED) break
            Thread.sleep(50)
        }

        // Batches follow id order, oldest first, and every uploaded event is then deleted.
        assertEquals(listOf(listOf("e0", "e1"), listOf("e2", "e3"), listOf("e4")), uploadedBatches())
        assertEquals(0, storedEvents())
    }

    @Test
    fun batchSizeIsFiftyWhenMissingOrNotAboveZero() {
        ApiClient.endpointUrl = server.url("/events").toString()
        offMain { SdkTestSupport.storeEvents(context, 60) }
        repeat(4) { server.enqueue(MockResponse()) }

        // A batch size of 0 falls back to 50, so 60 events go as 50 then 10.
        SdkTestSupport.storeConfig(context, "\"batchSize\": 50" to "\"batchSize\": 0")
        assertEquals(Result.success(), runWorker())
        assertEquals(listOf(50, 10), uploadedBatches().map { it.size })

        offMain { SdkTestSupport.storeEvents(context, 60) }
        // Doubling every opening brace makes the stored JSON unreadable, so load returns null and
        // the size again falls back to 50.
        SdkTestSupport.storeConfig(context, "{" to "{{")
        assertEquals(Result.success(), runWorker())
        assertEquals(listOf(50, 10), uploadedBatches().map { it.size })
    }

    @Test
    fun failedUploadKeepsItsBatchAndRetries() {
        ApiClient.endpointUrl = server.url("/events").toString()
        SdkTestSupport.storeConfig(context, "\"batchSize\": 50" to "\"batchSize\": 2")
        offMain { SdkTestSupport.storeEvents(context, 5) }
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setResponseCode(500))

        // The second batch gets 500, so the worker stops there and asks for a retry. The first
        // pair is deleted, while the failed pair and the unsent e4 stay, leaving 3.
        assertEquals(Result.retry(), runWorker())
        assertEquals(listOf(listOf("e0", "e1"), listOf("e2", "e3")), uploadedBatches())
        assertEquals(3, storedEvents())
    }

    @Test
    fun placementDatabaseIsOneRoomDatabase() {
        val database = AdsSterDatabase.getDatabase(context)!!
        // getDatabase returns one shared instance rather than opening a new one.
        assertSame(database, AdsSterDatabase.getDatabase(context))
        val tables = offMain {
            database.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = ?", arrayOf("table"))
                .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toSet() }
        }
        assert(tables.containsAll(setOf("dorvador_placement_views", "experiments")))
    }
}
