/*
 * Receives one status per configured ad partner once initialization finishes.
 */
package r1

interface InitializationListener {
    fun onInitializationComplete(adapterStatus: MutableList<AdapterStatus>)
}
