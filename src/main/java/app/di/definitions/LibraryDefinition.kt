/*
 * Creates an AcceptedVolunteerRequestViewModel for Koin. Its use cases, analytics and other
 * collaborators come from the calling scope, and its state holder is built here from two
 * MutableStateFlows keyed by AcceptedVolunteerRequestViewState and RefreshUserLocationViewState.
 */
package app.di.definitions

import app.guardians.mapping.createEntryMap
import app.volunteer.request.AcceptedVolunteerRequestViewModel
import app.volunteer.request.AcceptedVolunteerRequestViewState
import app.volunteer.request.RefreshUserLocationViewState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition function type, so the object itself serves as the factory.
 */
object LibraryDefinition : Function2<Scope, ParametersHolder, AcceptedVolunteerRequestViewModel> {

    /**
     * The return type is inferred from the constructor call. Both flows start from
     * default-constructed states and are new on each invocation, so instances never share them.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = AcceptedVolunteerRequestViewModel(
        coroutineContextProvider = scope.get(),
        errorHandler = scope.get(),
        sessionEventSource = scope.get(),
        statesHolder = createEntryMap(
            AcceptedVolunteerRequestViewState::class to MutableStateFlow(AcceptedVolunteerRequestViewState()),
            RefreshUserLocationViewState::class to MutableStateFlow(RefreshUserLocationViewState())
        ),
        getGuardianFlow = scope.get(),
        fetchGuardians = scope.get(),
        geocoderApi = scope.get(),
        guardianSafety = scope.get(),
        phoneParser = scope.get(),
        guardiansAnalytics = scope.get(),
        locationMonitor = scope.get(),
        calculateDistance = scope.get(),
        stringProvider = scope.get(),
        startFollowingGuardian = scope.get(),
        stopFollowingGuardians = scope.get(),
        cancelVolunteerRequest = scope.get(),
        googleDirection = scope.get(),
        volunteerAnalytics = scope.get(),
        volunteerManager = scope.get()
    )
}
