/*
 * Drives the mediation adapter under Robolectric through the entry points Google Mobile Ads calls.
 * It covers versions, initialization, loads of all three formats, parameter parsing and the
 * waterfall's two failure codes. Load callbacks run on the main looper, so each load is followed
 * by idling it before the callback is read. Configurations start from the shipped asset and are
 * changed per test through SdkTestSupport.storeConfig.
 */
package com.dorvador.sdk.mediation

import android.app.Activity
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorvador.sdk.mediation.SdkTestSupport.LoadCallback
import com.dorvador.sdk.mediation.SdkTestSupport.serverParameters
import com.dorvador.sdk.mediation.customevent.DorvaDorMediationCustomEvent
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import z1.ConfigParser
import z1.ERROR_NO_FILL
import z1.ERROR_NO_PLACEMENT

@RunWith(RobolectricTestRunner::class)
class DorvaDorMediationCustomEventTest {
    private val context = RuntimeEnvironment.getApplication()
    private val adapter = DorvaDorMediationCustomEvent()

    private fun loadBanner(parameter: String?): LoadCallback<MediationBannerAd, MediationBannerAdCallback> {
        val callback = LoadCallback<MediationBannerAd, MediationBannerAdCallback>(object : MediationBannerAdCallback {})
        adapter.loadBannerAd(MediationBannerAdConfiguration(context, serverParameters(parameter)), callback)
        ShadowLooper.idleMainLooper()
        return callback
    }

    @Test
    fun versionsAndInitialization() {
        assertEquals("1.0.0", adapter.sdkVersionInfo.toString())
        assertEquals("1.0.0", adapter.versionInfo.toString())

        // Initialization schedules the upload worker, which needs WorkManager's test setup in
        // place first.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        var succeeded = false
        adapter.initialize(context, object : InitializationCompleteCallback {
            override fun onInitializationSucceeded() { succeeded = true }
            override fun onInitializationFailed(error: String) {}
        }, emptyList())
        // This is read right after the call, so the adapter must report success before initialize
        // returns.
        assertEquals(true, succeeded)
        // Exactly one unique work under this name shows that initialization scheduled the upload
        // worker once.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("event_logger_worker").get().size)
    }

    @Test
    fun bannerInterstitialAndNativeLoad() {
        // The bid price range parses but does not change which unit loads. The expected id is the
        // shipped configuration's banner unit for banner_main.
        val banner = loadBanner("""{"placement_id":"banner_main","yield_group_bid_price_range":"0.5-1.0"}""")
        assertEquals("YOUR_BANNER_AD_UNIT_ID", (banner.ad!!.view as AdView).adUnitId)

        val events = mutableListOf<String>()
        val interstitial = LoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>(object : MediationInterstitialAdCallback {
            override fun onAdOpened() { events += "opened" }
            override fun reportAdImpression() { events += "impression" }
            override fun onAdClosed() { events += "closed" }
        })
        adapter.loadInterstitialAd(MediationInterstitialAdConfiguration(context,
            serverParameters("""{"placement_id":"interstitial_main"}""")), interstitial)
        ShadowLooper.idleMainLooper()
        // showAd casts its context to Activity, so a real Robolectric activity is built for it.
        interstitial.ad!!.showAd(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertEquals(listOf("opened", "impression", "closed"), events)

        val native = LoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>(object : MediationNativeAdCallback {})
        adapter.loadNativeAd(MediationNativeAdConfiguration(context, serverParameters("""{"placement_id":"native_main"}""")), native)
        ShadowLooper.idleMainLooper()
        assertEquals("Ad from YOUR_NATIVE_AD_UNIT_ID", native.ad!!.headline)
    }

    @Test
    fun parameterMustNameAPlacement() {
        assertEquals("0.5-1.0", ConfigParser.parse(serverParameters("""{"placement_id":"p","yield_group_bid_price_range":"0.5-1.0"}"""))?.bidPrice)
        // A null parameter, empty text, malformed JSON and a missing placement_id all parse to
        // null.
        assertNull(ConfigParser.parse(serverParameters(null)))
        assertNull(ConfigParser.parse(serverParameters("")))
        assertNull(ConfigParser.parse(serverParameters("{not json")))
        assertNull(ConfigParser.parse(serverParameters("""{"yield_group_bid_price_range":"0.5-1.0"}""")))

        // Unparsable parameters reach the waterfall as a null placementConfig and fail with
        // ERROR_NO_PLACEMENT, not ERROR_NO_FILL.
        assertEquals(ERROR_NO_PLACEMENT, loadBanner("{not json").error!!.code)
        assertEquals(ERROR_NO_PLACEMENT, loadBanner("""{"placement_id":"unknown"}""").error!!.code)
        // This is a new load, so it checks that a failed lookup never also delivers an ad.
        assertNull(loadBanner("""{"placement_id":"unknown"}""").ad)
    }

    @Test
    fun emptyAdUnitFallsToTheNextAndNoFillFails() {
        // This is the opening text of the shipped banner adapter entry, without its closing brace,
        // so replacing it inserts a new entry just before the original.
        val unit = """{"name": "GOOGLE", "adUnitId": "YOUR_BANNER_AD_UNIT_ID", "priority": 1.0"""
        // The inserted entry has the higher priority 2.0 and an empty ad unit id. The waterfall
        // tries it first, it fails, and tryNext falls to the 1.0 unit.
        val emptyUnitFirst = """{"name": "GOOGLE", "adUnitId": "", "priority": 2.0, "type": "banner", "ttl": 59,
            "descriptionUrl": "", "adSlot": "", "minAdDuration": 0, "maxAdDuration": 0}, $unit"""
        SdkTestSupport.storeConfig(context, unit to emptyUnitFirst)
        assertEquals("YOUR_BANNER_AD_UNIT_ID", (loadBanner("""{"placement_id":"banner_main"}""").ad!!.view as AdView).adUnitId)

        // storeConfig starts again from the shipped asset, so the first change is gone. Blanking
        // every occurrence of the id leaves no unit that fills, which gives ERROR_NO_FILL.
        SdkTestSupport.storeConfig(context, "YOUR_BANNER_AD_UNIT_ID" to "")
        assertEquals(ERROR_NO_FILL, loadBanner("""{"placement_id":"banner_main"}""").error!!.code)
    }
}
