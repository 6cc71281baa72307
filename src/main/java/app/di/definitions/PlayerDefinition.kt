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
     * Each call builds a new MutableStateFlow, so view models from separate calls never share view
     * state. Every scope.get() resolves by its parameter's declared type and throws if nothing in
     * scope provides it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PendingVolunteerRequestViewModel = PendingVolunteerRequestViewModel(
        contexts = scope.get(),
        errorHandler = scope.get(),
        sessionEventSource = scope.get(),
        statesHolder = createEntryMap(
            PendingVolunteerRequestViewState::class to MutableStateFlow(PendingVolunteerRequestViewState())
        ),
        guardianFlowByNumber = scope.get(),
        fetchGuardians = scope.get(),
        phoneParser = scope.get(),
        locationMonitor = scope.get(),
        distanceCalculator = scope.get(),
        localizedStrings = scope.get(),
        saveAvailability = scope.get(),
        saveGender = scope.get(),
        dateFormatter = scope.get(),
        guardianRepository = scope.get(),
        analytics = scope.get(),
        buildInfo = scope.get()
    )
}
