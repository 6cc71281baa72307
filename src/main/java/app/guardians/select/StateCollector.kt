/*
 * Passes each collected ViewState unchanged to the fragment's StatesObserver through onEach.
 */
package app.guardians.select

import b.b.a.a.viewmodel.ViewState
import com.obromex.guardians.app.widgets.presentation.SelectGuardianFragment

class StateCollector(private val callback: SelectGuardianFragment.StatesObserver) {

    suspend fun collect(state: ViewState) =
        callback.onEach(state)
}
