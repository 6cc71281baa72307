/*
 * Provides the Koin factory that builds a TroubleshootViewModel, resolving each collaborator from
 * the scope by its expected type and ignoring any passed parameters.
 */
package app.di.modules2

import app.guardians.mapping.createEntryMap
import app.places.troubleshoot.TroubleshootViewModel
import app.places.troubleshoot.TroubleshootViewState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call seeds a fresh state holder keyed by TroubleshootViewState's class, with a flow that
 * starts at the default state, so view models never share a flow.
 */
internal val GuardianListDefinition =
    { scope: Scope, _: ParametersHolder ->
        TroubleshootViewModel(
            coroutineContextProvider = scope.get(),
            errorHandler = scope.get(),
            sessionEventObserver = scope.get(),
            stringProvider = scope.get(),
            statesHolder = createEntryMap(
                TroubleshootViewState::class to MutableStateFlow(TroubleshootViewState())
            ),
            buildInfo = scope.get(),
            feedbackManager = scope.get(),
            powerUtils = scope.get(),
            locationMonitor = scope.get()
        )
    }
