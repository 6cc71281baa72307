/*
 * Waits 500 ms and then reloads the troubleshoot items through the fragment's view model after
 * location settings are resolved.
 */
package app.places.troubleshoot

import com.obromex.guardians.troubleshoot.help.presentation.TroubleshootFragment
import kotlinx.coroutines.delay

class LocationSettingsResolvedContinuation(private val troubleshootFragment: TroubleshootFragment) {
  suspend fun onLocationSettingsResolved() {
    // The delay suspends without blocking the thread.
    delay(500)
    troubleshootFragment.viewModel.loadTroubleshootItems()
  }
}
