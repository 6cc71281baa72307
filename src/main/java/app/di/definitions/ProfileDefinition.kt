/*
 * Builds a VolunteerCommunityViewModel for Koin with one locally created state flow that starts
 * from a default VolunteerCommunityViewState, and resolves all other collaborators from the scope.
 */
package app.di.definitions

import app.guardians.mapping.createEntryMap
import app.volunteer.community.VolunteerCommunityViewState
import app.guardians.volunteers.ui.VolunteerCommunityViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Fits Koin's definition function type, so it can be registered as the factory itself.
 */
object ProfileDefinition : Function2<Scope, ParametersHolder, VolunteerCommunityViewModel> {

    /**
     * A new state flow is made on each call, so view models never share it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VolunteerCommunityViewModel =
        VolunteerCommunityViewModel(
            coroutineContextProvider = scope.get(),
            errorHandler = scope.get(),
            sessionEventObserver = scope.get(),
            statesHolder = createEntryMap(
                VolunteerCommunityViewState::class to MutableStateFlow(VolunteerCommunityViewState())
            ),
            stringProvider = scope.get(),
            resourcesProvider = scope.get(),
            getGuardiansFlow = scope.get(),
            getVolunteerEnrollment = scope.get(),
            toggleVolunteerEnrollment = scope.get(),
            analytics = scope.get()
        )
}
