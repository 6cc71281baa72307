package app.volunteer.request

import app.analytics.volunteer.VolunteerAnalytics
import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import app.guardian.GuardianRepository
import app.guardians.domain.FetchGuardians
import app.guardians.domain.GuardianFlowByNumber
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.logError
import app.guardians.mapping.logLocation
import app.locale.LocalizedStrings
import app.location.distance.DistanceCalculator
import app.maybe.toMaybe as toResult
import app.volunteers.domain.SaveAvailability
import app.volunteers.domain.SaveGender
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import auth.session.api.SessionEventSource
import kotlinx.coroutines.Job
import location.monitor.LocationMonitor
import galratra.PhoneParser
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import app.time.relative.DateFormatter
import presentation.core.viewmodel.BaseViewModel
import usecase.error.types.MessageError

/**
 * Screen state lives in statesHolder under PendingVolunteerRequestViewState; methods here read and
 * replace that state.
 */
class PendingVolunteerRequestViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    override val statesHolder: ViewStatesHolder,
    private val getGuardianFlow: GuardianFlowByNumber,
    private val fetchGuardians: FetchGuardians,
    private val phoneParser: PhoneParser,
    private val locationMonitor: LocationMonitor,
    private val calculateDistance: DistanceCalculator,
    private val stringProvider: LocalizedStrings,
    private val rejectVolunteerRequest: SaveAvailability,
    private val cancelVolunteerRequest: SaveGender,
    private val dateTimeDisplayFormatter: DateFormatter,
    private val volunteerManager: GuardianRepository,
    private val volunteerAnalytics: VolunteerAnalytics,
    private val buildInfo: BuildInfo,
) :
    BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

    private var observeJob: Job? = null
    private var fetchJob: Job? = null

    // Id of the guardian in the current state; fails when no guardian is loaded
    private fun getUserId(): Either<MessageError, String> {
        // Reads a snapshot of the current state, so the id reflects whatever guardian was last
        // stored.
        val userId = when (val guardian = statesHolder.stateFlowFor(PendingVolunteerRequestViewState::class).value.guardian) {
            is None -> None
            is Some -> Some(guardian.value.id)
        }
        // Any Left from the conversion is replaced by one fixed message, so callers always get a
        // MessageError.
        return when (val result = userId.toResult()) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(MessageError("Missing user id"))
        }
    }

    /**
     * Title and isRequestAccepted both follow the same option. None clears the title and sets
     * false. Some picks the title by isVolunteerRequestPending and copies that flag into
     * isRequestAccepted.
     */
    fun onGuardianUpdated(it: Option<GuardianUiModel>) {
        logLocation("PendingVolunteerRequestViewModel", "On guardian updated $it")
        val holder = statesHolder
        // copy keeps every field not set below, such as lastSeenText, isLoading and userLocation.
        val currentState = statesHolder.stateFlowFor(PendingVolunteerRequestViewState::class).value
        holder.stateFlowFor(PendingVolunteerRequestViewState::class).update(
            currentState.copy(
                guardian = it,
                title = when (it) {
                    is None -> None
                    is Some -> if (it.value.isVolunteerRequestPending) Some(stringProvider.getString(com.bradanix.list.R.string.volunteer_request_pending))
                    else Some(stringProvider.getString(com.bradanix.list.R.string.someone_needs_your_help))
                },
                isRequestAccepted = when (it) {
                    is None -> false
                    is Some -> it.value.isVolunteerRequestPending
                },
            )
        )
    }

    private suspend fun refreshGuardians() {
        // The repository is refreshed only after a successful fetch. A failure is only logged and
        // not rethrown, so the caller carries on.
        when (val result = fetchGuardians.execute(Unit)) {
            is Either.Right -> {
                logLocation("PendingVolunteerRequestViewModel", "Guardians fetched")
                volunteerManager.refresh()
            }

            is Either.Left -> logError("PendingVolunteerRequestViewModel", "Error fetching guardians ${result.value}")
        }
    }

}
