package permissions.di

import app.guardians.mapping.createEntryMap
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.permissions.presentation.RequestPermissionsViewModel
import app.permissions.presentation.RequestPermissionsViewState

/**
 * Each scope.get() resolves by the parameter's type, so every dependency must be registered in a
 * loaded Koin module.
 */
object PermissionsViewModelDefinition : Function2<Scope, ParametersHolder, RequestPermissionsViewModel> {
    /**
     * The states holder is built here, not resolved. Each call creates a fresh MutableStateFlow
     * seeded with a default RequestPermissionsViewState.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RequestPermissionsViewModel =
        RequestPermissionsViewModel(
            coroutineContextProvider = scope.get(),
            sessionEvents = scope.get(),
            statesHolder =
                createEntryMap(
                    Pair(
                        RequestPermissionsViewState::class,
                        MutableStateFlow(RequestPermissionsViewState()),
                    ),
                ),
            permissionChecker = scope.get(),
            permissionRequester = scope.get(),
            batteryChecker = scope.get(),
            analytics = scope.get(),
            errorHandler = scope.get(),
            consentGate = scope.get(),
            sendStream = scope.get(),
            notifications = scope.get(),
            safetyStateReader = scope.get(),
        )
}
