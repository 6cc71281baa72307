/*
 * Adapts the fragment's StateObserverOne to a suspend function type, passing each received
 * ViewState on to its callback.
 */
package guardians.settings.presentation

import com.obromex.guardians.settings.presentation.SettingsFragment
import b.b.a.a.viewmodel.ViewState

class ViewStatesObserverLambdaOne(private val callbackHolder: SettingsFragment.StateObserverOne) :
    suspend (ViewState) -> Unit {
    override suspend fun invoke(viewState: ViewState) {
        callbackHolder.callback(viewState)
    }

}
