/*
 * Produces a PendingVolunteerRequestViewModel with a fresh MutableStateFlow, seeded with a default
 * PendingVolunteerRequestViewState, as its only state entry. The remaining collaborators, such as
 * the reject and cancel request actions, the formatter and the build info, are resolved from the
 * Koin scope.
 */
package app.di.definitions

import app.guardians.mapping.createEntryMap
import app.volunteer.request.PendingVolunteerRequestViewModel
import app.volunteer.request.PendingVolunteerRequestViewState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 lets this object be passed wherever Koin expects a definition, since
 * Scope.(ParametersHolder) -> T is that same function type.
 */
object PlayerDefinition : Function2<Scope, ParametersHolder, PendingVolunteerRequestViewModel> {

    /**
     * The arguments are named, so their order here need not follow the constructor's. Each get()
     * is typed by its parameter, and an unbound type makes Koin throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PendingVolunteerRequestViewModel = PendingVolunteerRequestViewModel(
        coroutineContextProvider = scope.get(),
        errorHandler = scope.get(),
        sessionEventObserver = scope.get(),
        statesHolder = createEntryMap(
            PendingVolunteerRequestViewState::class to MutableStateFlow(PendingVolunteerRequestViewState())
        ),
        getGuardianFlow = scope.get(),
        fetchGuardians = scope.get(),
        phoneParser = scope.get(),
        locationMonitor = scope.get(),
        calculateDistanceUseCase = scope.get(),
        stringProvider = scope.get(),
        rejectVolunteerRequest = scope.get(),
        cancelVolunteerRequest = scope.get(),
        dateTimeDisplayFormatter = scope.get(),
        volunteerManager = scope.get(),
        volunteerAnalytics = scope.get(),
        buildInfo = scope.get()
    )
}
