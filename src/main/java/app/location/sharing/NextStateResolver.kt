/*
 * Chooses the next sharing state: Stopped always wins, and a Timed update is ignored while the
 * current state is already Stopped.
 */
package app.location.sharing

import app.location.sharing.SharingState.Stopped
import app.location.sharing.SharingState.Timed

class NextStateResolver(private val currentState: SharingState) : (SharingState) -> SharingState {
  override fun invoke(next: SharingState): SharingState =
    when (next) {
      Stopped           -> next
      is Timed -> if (currentState is Stopped) currentState else next
    }
}
