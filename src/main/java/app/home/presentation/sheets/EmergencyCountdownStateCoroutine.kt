/*
 * Suspending helper that hands one view state to the countdown fragment's ViewStateCollector
 * through onEach.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState
import com.bradanix.home.presentation.views.EmergencyCountdownFragment.ViewStateCollector

internal suspend fun observeEmergencyCountdownState(
  state: ViewState,
  mapper: ViewStateCollector
) {
  mapper.onEach(state)
}
