/*
 * Contract for components that begin observing a sync trigger when started.
 */
package guardians.remotereports

interface SyncObserver {
    fun startObserving()
}
