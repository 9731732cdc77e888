/*
 * Runs the SDK's setup in one call: read the configuration, set the upload endpoint, schedule the
 * upload worker, then report synchronously to the listener.
 */
package r1

import android.content.Context
import com.dorvador.sdk.mediation.analytics.worker.EventLoggerWorker
import x1.ApiClient

object MobileAdsCore {
    object SdkInitializer {
        /**
         * Reads the configuration, points the uploads at its endpoint, schedules the event upload
         * and reports each configured ad partner; with no configuration the list is empty.
         */
        fun initialize(context: Context, listener: InitializationListener) {
            val config = ConfigStoreProvider.get(context).load()?.config
            // Set before scheduling so uploads find it. With no configuration it becomes null, and
            // uploads fail until something sets it again.
            ApiClient.endpointUrl = config?.dorvaDorEndPointUrl
            EventLoggerWorker.schedule(context)
            // Example: GOOGLE enabled plus a second partner disabled gives [GOOGLE ready, second
            // not ready], in configuration order.
            val statuses = config?.adPartners.orEmpty().map { AdapterStatus(it.name, it.isEnabled) }
            listener.onInitializationComplete(statuses.toMutableList())
        }
    }
}
