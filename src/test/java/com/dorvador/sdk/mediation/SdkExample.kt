/*
 * Walks the whole adapter once and prints each step. The steps are initialization, a banner that
 * loads, one whose placement is unknown, an interstitial shown with its events, a native ad's
 * assets, and then three uploads of stored events. The configuration is the shipped one with batch
 * size 4 and the endpoint pointed at the mock server.
 */
package com.dorvador.sdk.mediation

import android.app.Activity
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorvador.sdk.mediation.SdkTestSupport.LoadCallback
import com.dorvador.sdk.mediation.SdkTestSupport.serverParameters
import com.dorvador.sdk.mediation.customevent.DorvaDorMediationCustomEvent
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.mediation.*
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Plays Google Mobile Ads' part for the mediation adapter, then runs the event upload it scheduled
 * in WorkManager's test driver against an HTTP server on this machine. Run it with the README's
 * example command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class SdkExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val server = MockWebServer()
        // Example: 10 events with batch size 4 go as 4, 4 and 2, so three requests reach the
        // server.
        SdkTestSupport.storeConfig(context, "\"batchSize\": 50" to "\"batchSize\": 4",
            "\"dorvaDorEndPointUrl\": null" to "\"dorvaDorEndPointUrl\": \"${server.url("/events")}\"")
        // Needed before initialize, which schedules the upload worker.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)

        val adapter = DorvaDorMediationCustomEvent()
        println("adapter ${adapter.versionInfo}, SDK ${adapter.sdkVersionInfo}")
        adapter.initialize(context, object : InitializationCompleteCallback {
            override fun onInitializationSucceeded() = println("initialized")
            override fun onInitializationFailed(error: String) = println("initialization failed: $error")
        }, emptyList())

        // The unknown placement prints its AdError instead of an ad unit id.
        for (placement in listOf("banner_main", "unknown_placement")) {
            val banner = LoadCallback<MediationBannerAd, MediationBannerAdCallback>(object : MediationBannerAdCallback {})
            adapter.loadBannerAd(MediationBannerAdConfiguration(context, serverParameters("""{"placement_id":"$placement"}""")), banner)
            ShadowLooper.idleMainLooper()
            println("banner $placement: " + (banner.error ?: "loaded from " + (banner.ad!!.view as AdView).adUnitId))
        }
        val interstitial = LoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>(object : MediationInterstitialAdCallback {
            override fun onAdOpened() = println("interstitial opened")
            override fun reportAdImpression() = println("interstitial impression")
            override fun onAdClosed() = println("interstitial closed")
        })
        adapter.loadInterstitialAd(MediationInterstitialAdConfiguration(context, serverParameters("""{"placement_id":"interstitial_main"}""")), interstitial)
        ShadowLooper.idleMainLooper()
        // A real activity is needed because the interstitial's show casts its context to Activity.
        interstitial.ad!!.showAd(Robolectric.buildActivity(Activity::class.java).setup().get())
        val native = LoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>(object : MediationNativeAdCallback {})
        adapter.loadNativeAd(MediationNativeAdConfiguration(context, serverParameters("""{"placement_id":"native_main"}""")), native)
        ShadowLooper.idleMainLooper()
        println("native ad: ${native.ad!!.headline} / ${native.ad!!.body}")

        // storeEvents goes through Room's open helper, which will not run on the main thread; join
        // waits until all ten rows are stored.
        thread { SdkTestSupport.storeEvents(context, 10) }.join()
        // One response per expected request.
        repeat(3) { server.enqueue(MockResponse()) }
        val id = WorkManager.getInstance(context).getWorkInfosForUniqueWork("event_logger_worker").get().single().id
        // Lets the scheduled work run at once instead of waiting for its constraints and initial
        // delay.
        WorkManagerTestInitHelper.getTestDriver(context)!!.apply { setAllConstraintsMet(id); setInitialDelayMet(id) }
        for (batch in 1..3) {
            // Tries a zero wait first, then 50 ms waits with the main looper idled between them.
            // There is no overall limit, so the example ends only after all three batches arrive.
            var request = server.takeRequest(0, TimeUnit.SECONDS)
            while (request == null) {
                ShadowLooper.idleMainLooper()
                request = server.takeRequest(50, TimeUnit.MILLISECONDS)
            }
            // Shows the method, the path and the first 120 characters of each JSON array body.
            println("server received ${request.method} ${request.path}: ${request.body.readUtf8().take(120)}...")
        }
        server.shutdown()
    }
}
