/*
 * Loads the language list into the languages view state. It sets isLoading first, then runs the
 * use case and clears isLoading on both outcomes. On success the result is converted through
 * toResult; on failure the error is logged.
 */
package guardians.settings.presentation

import app.guardians.mapping.logLocation
import app.maybe.toMaybe as toResult
import arrow.core.Either
import presentation.core.viewmodel.getStateHolder
import b.b.a.a.viewmodel.stateFlowFor

internal suspend fun SettingsViewModel.loadLanguages() {

    val languagesViewState =
        getStateHolder().stateFor<LanguagesViewState>() as LanguagesViewState

    getStateHolder().stateFlowFor<LanguagesViewState>().value =
        languagesViewState.copy(isLoading = true)

    val result = getLanguages.execute(Unit)
    when(result){
        is Either.Right -> {
            // The state is read again after the suspending call rather than reusing the earlier
            // snapshot. This keeps changes made to the state while the call ran.
            val languagesState = getStateHolder().stateFor<LanguagesViewState>() as LanguagesViewState
            getStateHolder().stateFlowFor<LanguagesViewState>().value =
                languagesState.copy(isLoading = false, languagesList = result.value.toResult())
        }
        is Either.Left -> {
            logLocation("SettingsViewModel", "Error loading languages ${result.value}")
            // On failure, languagesList keeps its previous value and only isLoading is reset.
            val languagesState = getStateHolder().stateFor<LanguagesViewState>() as LanguagesViewState
            getStateHolder().stateFlowFor<LanguagesViewState>().value =
                languagesState.copy(isLoading = false)
        }
    }
}
