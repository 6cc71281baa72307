/*
 * Builds the debug events view model for Koin, pulling the coroutine context provider, error
 * handler and session event source from the scope. Its state holder is seeded with a single entry
 * keyed by DebugEventsViewState's class, whose flow starts with no events.
 */
package app.debug.di

import app.debug.events.ui.DebugEventsListViewModel
import app.debug.events.ui.DebugEventsViewState
import app.guardians.mapping.createEntryMap as viewStatesHolderOf
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugEventsViewModelFactory : (Scope, ParametersHolder) -> DebugEventsListViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DebugEventsListViewModel = DebugEventsListViewModel(
        coroutineContextProvider = scope.get(),
        errorHandler = scope.get(),
        sessionEventObserver = scope.get(),
        statesHolder = viewStatesHolderOf(
            DebugEventsViewState::class to MutableStateFlow(DebugEventsViewState()),
        )
    )
}
