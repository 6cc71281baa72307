/*
 * View model for the settings screen. It holds the dependencies that the extension functions in
 * this package use to load languages and activity-recognition state and to register transitions.
 * Coroutine contexts, error handling and session events are passed to BaseViewModel.
 */
package guardians.settings.presentation

import app.coroutines.CoroutineContexts
import auth.session.api.SessionEventSource
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel
import language.repository.GetLanguagesUseCase
import language.repository.SetLanguageUseCase
import app.location.activity.ActivityMonitor
import app.sync.scheduler.state.LocationScheduler

/**
 * The use cases, monitor and scheduler are public vals so that top-level extension functions can
 * reach them.
 */
class SettingsViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventSource: SessionEventSource?,
    private val statesHolder: ViewStatesHolder,
    val getLanguages: GetLanguagesUseCase,
    val setSelectedLanguage: SetLanguageUseCase,
    val locationActivityMonitor: ActivityMonitor,
    val syncLocationScheduler: LocationScheduler
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventSource) {

    /**
     * Each access to the base class's stateHolder returns the injected holder.
     */
    override val stateHolder: ViewStatesHolder get() = statesHolder
}
