/*
 * View model for the debug events screen that forwards its dependencies to BaseViewModel and
 * exposes the injected holder as its state source.
 */
package app.debug.events.ui

import app.coroutines.CoroutineContexts
import auth.session.api.SessionEventSource
import kotlinx.coroutines.Job
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel

internal class DebugEventsListViewModel(
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    coroutineContextProvider: CoroutineContexts,
    private val statesHolder: ViewStatesHolder
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

    private var coroutineJob: Job? = null

    /**
     * Returns the same holder on each read, so states written to it are what the base class sees.
     */
    override val stateHolder: ViewStatesHolder
        get() = statesHolder

}
