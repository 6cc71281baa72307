/*
 * Produces a VolunteerHelpPendingViewModel whose single view state lives in a MutableStateFlow
 * that is created on each call and seeded with a default VolunteerHelpPendingViewState. Every
 * other argument, including the formatter, the build info and the accept and reject actions, comes
 * from the Koin scope passed in.
 */
package app.di.definitions

import app.guardians.mapping.createEntryMap
import app.guardians.volunteer.help.VolunteerHelpPendingViewModel
import app.guardians.volunteer.help.VolunteerHelpPendingViewState
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Usable as a Koin definition because Scope.(ParametersHolder) -> T is this same function
 * type.
 */
object PlaybackDefinition : Function2<Scope, ParametersHolder, VolunteerHelpPendingViewModel> {

    /**
     * Each scope.get() takes its requested type from the named parameter it fills, and if the
     * scope has no binding for one, Koin throws and no view model is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VolunteerHelpPendingViewModel =
        VolunteerHelpPendingViewModel(
            coroutineContextProvider = scope.get(),
            errorHandler = scope.get(),
            sessionEventObserver = scope.get(),
            statesHolder = createEntryMap(
                VolunteerHelpPendingViewState::class to MutableStateFlow(VolunteerHelpPendingViewState())
            ),
            getGuardianFlow = scope.get(),
            fetchGuardians = scope.get(),
            locationMonitor = scope.get(),
            calculateDistance = scope.get(),
            stringProvider = scope.get(),
            dateTimeDisplayFormatter = scope.get(),
            acceptVolunteerHelp = scope.get(),
            rejectVolunteerHelp = scope.get(),
            volunteerManager = scope.get(),
            volunteerAnalytics = scope.get(),
            buildInfo = scope.get(),
            phoneParser = scope.get()
        )
}
