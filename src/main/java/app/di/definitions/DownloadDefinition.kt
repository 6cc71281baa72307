/*
 * Builds a VolunteerHelpAcceptedViewModel for Koin. Most constructor arguments are resolved from
 * the calling scope, while its state holder is assembled here from four fresh MutableStateFlows,
 * one per view-state class, each seeded with that class's default-constructed instance.
 */
package app.di.definitions

import app.guardians.mapping.createEntryMap
import app.guardians.volunteer.help.VolunteerHelpAcceptedSheetViewState
import app.guardians.volunteer.help.VolunteerHelpAcceptedViewModel
import app.guardians.volunteer.help.RefreshLocationState
import app.guardians.volunteer.help.RemoveVolunteerState
import app.guardians.volunteer.help.DirectionViewState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has the Function2 shape that Koin uses for definitions, so this object can be registered
 * directly instead of a lambda.
 */
object DownloadDefinition : Function2<Scope, ParametersHolder, VolunteerHelpAcceptedViewModel> {

    /**
     * Every call creates new flows, so view-model instances never share state. Each scope.get() is
     * resolved by the declared type of its parameter, and a missing binding makes Koin throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VolunteerHelpAcceptedViewModel =
        VolunteerHelpAcceptedViewModel(
            coroutineContextProvider = scope.get(),
            errorHandler = scope.get(),
            sessionEventObserver = scope.get(),
            statesHolder = createEntryMap(
                VolunteerHelpAcceptedSheetViewState::class to MutableStateFlow(VolunteerHelpAcceptedSheetViewState()),
                RefreshLocationState::class to MutableStateFlow(RefreshLocationState()),
                RemoveVolunteerState::class to MutableStateFlow(RemoveVolunteerState()),
                DirectionViewState::class to MutableStateFlow(DirectionViewState())
            ),
            getGuardianFlow = scope.get(),
            geocoderApi = scope.get(),
            guardianSafety = scope.get(),
            locationMonitor = scope.get(),
            calculateDistance = scope.get(),
            guardiansAnalytics = scope.get(),
            startFollowingGuardian = scope.get(),
            stopFollowingGuardians = scope.get(),
            phoneParser = scope.get(),
            stringProvider = scope.get(),
            googleDirection = scope.get(),
            removeVolunteer = scope.get(),
            fetchGuardians = scope.get(),
            volunteerAnalytics = scope.get()
        )
}
