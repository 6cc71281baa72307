/*
 * Builds a VolunteerCommunityGuidelinesViewModel for Koin, creating its single state flow from a
 * default VolunteerCommunityGuidelinesViewStates and taking the rest from the scope.
 */
package app.di.definitions

import app.guardians.mapping.createEntryMap
import app.guardians.volunteers.ui.VolunteerCommunityGuidelinesViewModel
import app.guardians.volunteers.ui.VolunteerCommunityGuidelinesViewStates
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Fits Koin's definition function type, so the object is the factory.
 */
object SearchDefinition : Function2<Scope, ParametersHolder, VolunteerCommunityGuidelinesViewModel> {

    /**
     * The state map goes to a parameter named states rather than statesHolder. Each call builds a
     * new flow, and an unbound type makes get() throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VolunteerCommunityGuidelinesViewModel =
        VolunteerCommunityGuidelinesViewModel(
            coroutineContextProvider = scope.get(),
            errorHandler = scope.get(),
            sessionEventObserver = scope.get(),
            states = createEntryMap(
                VolunteerCommunityGuidelinesViewStates::class to MutableStateFlow(VolunteerCommunityGuidelinesViewStates())
            ),
            acceptVolunteerRequest = scope.get(),
            fetchGuardians = scope.get(),
            volunteerManager = scope.get(),
            volunteerAnalytics = scope.get()
        )
}
