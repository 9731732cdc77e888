package r1

import com.dorvador.sdk.mediation.SDK

/**
 * One ad partner after initialization: ready when the configuration enables it.
 */
data class AdapterStatus(val sdk: SDK, val isReady: Boolean)
