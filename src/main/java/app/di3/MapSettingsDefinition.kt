/*
 * Wires the user info sheet view model for Koin the same way as the home definition. invoke is the
 * definition function, and each service comes from the scope by parameter type. The state map
 * holds a single UserInfoSheetViewState flow, created fresh for each instance and starting from
 * that state's defaults.
 */
package app.di3

import app.effect.UserInfoSheetViewState
import app.guardians.mapping.createEntryMap
import app.home.viewmodel.UserInfoSheetViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MapSettingsDefinition : (Scope, ParametersHolder) -> UserInfoSheetViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserInfoSheetViewModel =
        UserInfoSheetViewModel(
            coroutineContextProvider = scope.get(),
            errorHandler = scope.get(),
            sessionEventObserver = scope.get(),
            statesHolder = createEntryMap(
                UserInfoSheetViewState::class to MutableStateFlow(UserInfoSheetViewState()),
            ),
            presenceInfoMonitor = scope.get(),
            locationMonitor = scope.get(),
            geocoderApi = scope.get(),
            observeLocationSharingState = scope.get(),
            guardiansAnalytics = scope.get(),
            buildInfo = scope.get(),
            stringProvider = scope.get(),
            geofencingApi = scope.get(),
        )
}
