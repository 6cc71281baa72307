/*
 * Builds RequestPermissionsViewModel for Koin. Each collaborator is resolved from the scope by its
 * constructor parameter type, and the parameters holder is not used. Any missing binding therefore
 * fails at creation time.
 */
package permissions.di

import app.guardians.mapping.createEntryMap
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.permissions.presentation.RequestPermissionsViewModel
import app.permissions.presentation.RequestPermissionsViewState

object PermissionsViewModelDefinition : Function2<Scope, ParametersHolder, RequestPermissionsViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RequestPermissionsViewModel =
        RequestPermissionsViewModel(
            coroutineContextProvider = scope.get(),
            sessionEventObserver = scope.get(),
            stateHolder =
                createEntryMap(
                    Pair(
                        RequestPermissionsViewState::class,
                        MutableStateFlow(RequestPermissionsViewState()),
                    ),
                ),
            permissionsChecker = scope.get(),
            permissionsRequester = scope.get(),
            powerUtils = scope.get(),
            permissionsAnalytics = scope.get(),
            errorHandler = scope.get(),
            permissionsPrefs = scope.get(),
            guardianSendStream = scope.get(),
            notifications = scope.get(),
            localAppStateObserver = scope.get(),
        )
}
