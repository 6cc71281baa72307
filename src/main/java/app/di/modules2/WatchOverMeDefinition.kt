/*
 * Provides the Koin factory for AppFeaturesViewModel, ignoring passed parameters and resolving
 * every collaborator from the scope by type.
 */
package app.di.modules2

import app.guardians.mapping.createEntryMap
import app.guardians.troubleshoot.appfeatures.AppFeaturesViewModel
import app.guardians.troubleshoot.appfeatures.AppFeaturesViewStates
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The state holder maps AppFeaturesViewStates' class to a new flow starting at the default state,
 * so each created view model owns its flow, while guardian, referral and analytics dependencies
 * come from the scope.
 */
internal val WatchOverMeDefinition =
    { scope: Scope, _: ParametersHolder ->
        AppFeaturesViewModel(
            coroutineContextProvider = scope.get(),
            errorHandler = scope.get(),
            sessionEventObserver = scope.get(),
            stringProvider = scope.get(),
            statesHolder = createEntryMap(
                AppFeaturesViewStates::class to MutableStateFlow(AppFeaturesViewStates())
            ),
            getGuardians = scope.get(),
            fetchGuardians = scope.get(),
            resourcesProvider = scope.get(),
            referralManager = scope.get(),
            invitationsAnalytics = scope.get()
        )
    }
