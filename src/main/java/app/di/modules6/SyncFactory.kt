/*
 * Builds the accepted-guardian sheet view model, seeding four separate view state flows keyed by
 * their classes and resolving the remaining collaborators, such as geocoding, geofencing, distance
 * and direction services, from the Koin scope.
 */
package app.di.modules6

import app.guardians.accepted.sheet.AcceptedGuardianSheetViewModel
import app.guardians.accepted.sheet.AcceptedGuardianViewState
import app.guardians.accepted.sheet.DirectionViewState
import app.guardians.accepted.sheet.ForeverSharingViewState
import app.guardians.accepted.sheet.RefreshLocationViewState
import app.guardians.mapping.createEntryMap
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal keeps it out of other Kotlin modules, while the module declaration in this package can
 * still use it.
 */
internal object SyncFactory : Function2<Scope, ParametersHolder, AcceptedGuardianSheetViewModel> {
    /**
     * No parameters are read, and each get call resolves by the declared constructor parameter
     * type, so every such type needs a binding reachable from the resolving scope or creation
     * throws. Named arguments keep this order independent of the constructor's.
     */
    override operator fun invoke(
        factoryScope: Scope,
        its: ParametersHolder
    ): AcceptedGuardianSheetViewModel = AcceptedGuardianSheetViewModel(
        coroutineContextProvider = factoryScope.get(),
        errorHandler = factoryScope.get(),
        sessionEventObserver = factoryScope.get(),
        statesHolder = createEntryMap(
            AcceptedGuardianViewState::class to MutableStateFlow(AcceptedGuardianViewState()),
            RefreshLocationViewState::class to MutableStateFlow(RefreshLocationViewState()),
            ForeverSharingViewState::class to MutableStateFlow(ForeverSharingViewState()),
            DirectionViewState::class to MutableStateFlow(DirectionViewState()),
        ),
        getGuardianFlow = factoryScope.get(),
        geocoderApi = factoryScope.get(),
        guardianSafety = factoryScope.get(),
        locationMonitor = factoryScope.get(),
        calculateDistance = factoryScope.get(),
        safetyAnalytics = factoryScope.get(),
        guardiansAnalytics = factoryScope.get(),
        phoneParser = factoryScope.get(),
        stringProvider = factoryScope.get(),
        googleDirection = factoryScope.get(),
        startFollowingGuardian = factoryScope.get(),
        stopFollowingGuardians = factoryScope.get(),
        geofencingApi = factoryScope.get(),
    )
}
