/*
 * Bridges the Google Mobile Ads mediation Adapter contract to the DorvaDor SDK. It reports fixed
 * version numbers, forwards initialization, and routes banner, interstitial and native load
 * requests to matching loaders. Each load method parses the server parameters from the mediation
 * configuration into a placement config, logs its placement id and bid price, and passes
 * configuration, callback and config to a loader whose load() does the work. Initialization
 * finishes through a nested listener that turns the SDK's completion into
 * onInitializationSucceeded. The class keeps no fields, so calls share no state here.
 */
package com.dorvador.sdk.mediation.customevent

import android.content.Context
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import h2.Logger
import r1.InitializationListener
import r1.MobileAdsCore
import z1.BannerAdLoader
import z1.ConfigParser
import z1.InterstitialAdLoader
import z1.NativeAdLoader

class DorvaDorMediationCustomEvent: Adapter() {
    companion object {
        const val KEY_PLACEMENT_ID = "placement_id"
        const val KEY_YIELD_GROUP_BID_PRICE ="yield_group_bid_price_range"
        const val KEY_PARAMETER = "parameter"
    }
    /**
     * Splits the fixed string on dots and maps the first three parts to major, minor and micro, so
     * "1.0.0" gives (1, 0, 0); fewer than three parts yields (0, 0, 0), and a non-numeric part
     * makes toInt throw.
     */
    override fun getSDKVersionInfo(): VersionInfo {
        val versionString = "1.0.0"
        val parts = versionString.split("\\.".toRegex())
        return if (parts.size >= 3) {
            VersionInfo(
                parts[0].toInt(),
                parts[1].toInt(),
                parts[2].toInt()
            )
        } else VersionInfo(0, 0, 0)
    }

    override fun getVersionInfo(): VersionInfo {
        val versionString = "1.0.0.0"
        val parts = versionString.split("\\.".toRegex())
        return if (parts.size >= 4) {
            // The last two parts are folded into the third version component.
            VersionInfo(
                parts[0].toInt(),
                parts[1].toInt(),
                (parts[2].toInt()*100)+parts[3].toInt()
            )
        } else VersionInfo(0, 0, 0)
    }

    /**
     * The mediation configurations are not read; only the context and a wrapped callback reach the
     * SDK initializer.
     */
    override fun initialize(context: Context, initializationCompleteCallback: InitializationCompleteCallback, mediationConfigurations: List<MediationConfiguration>) {
        Logger.getLogFunction()("CustomMediationEvent", "Custom event init called")
        MobileAdsCore.SdkInitializer.initialize(context, InitializationCallbackAdapter(initializationCompleteCallback))
    }

    /**
     * ConfigParser.parse may yield null, as the safe calls show; the log then prints "null" and
     * the loader still receives the null config.
     */
    override fun loadBannerAd(configuration: MediationBannerAdConfiguration, callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>) {
        val serverParams = configuration.serverParameters
        val placementConfig = ConfigParser.parse(serverParams)
        Logger.getLogFunction()("CustomMediationEvent", "load banner ad called placement is "+placementConfig?.placementId+" bidPrice is "+placementConfig?.bidPrice)
        BannerAdLoader(configuration,callback,placementConfig).load()
    }

    /**
     * Same parse, log and delegate flow as the banner path, with the interstitial loader.
     */
    override fun loadInterstitialAd(configuration: MediationInterstitialAdConfiguration, callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>) {
        val serverParams = configuration.serverParameters
        val placementConfig = ConfigParser.parse(serverParams)
        Logger.getLogFunction()("CustomMediationEvent", "load interstitial ad called placement is "+placementConfig?.placementId+" bidPrice is "+placementConfig?.bidPrice)
        InterstitialAdLoader(configuration,callback,placementConfig).load()
    }

    /**
     * Same parse, log and delegate flow as the banner path, with the native loader.
     */
    override fun loadNativeAd(configuration: MediationNativeAdConfiguration, callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>) {
        val serverParams = configuration.serverParameters
        val placementConfig = ConfigParser.parse(serverParams)
        Logger.getLogFunction()("CustomMediationEvent", "load native ad called placement is "+placementConfig?.placementId+" bidPrice is "+placementConfig?.bidPrice)
        NativeAdLoader(configuration,callback,placementConfig).load()
    }

    /**
     * Ignores the adapter status list and always reports success to the mediation callback,
     * logging only after the callback has run.
     */
    class InitializationCallbackAdapter(private val callback: InitializationCompleteCallback) : InitializationListener {
        override fun onInitializationComplete(adapterStatus: MutableList<r1.AdapterStatus>) {
            callback.onInitializationSucceeded()
            Logger.getLogFunction()("CustomMediationEvent", "DorvaDor sdk initialized")
        }

    }
}
