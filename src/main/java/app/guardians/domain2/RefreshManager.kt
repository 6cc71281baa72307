/*
 * Single entry point that starts observing actions which refresh guardians.
 */
package app.guardians.domain2

interface RefreshManager {

    fun startObservingActions()
}
