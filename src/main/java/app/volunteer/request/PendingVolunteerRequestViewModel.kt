/*
 * Keeps the pending volunteer request sheet's state in a ViewStatesHolder and updates it when a
 * new guardian UI model arrives. It also refreshes guardians from the backend and starts the
 * reject and cancel actions in a coroutine. Every read and write goes through
 * statesHolder.stateFlowFor(PendingVolunteerRequestViewState::class), so the getters, the update
 * method and the base class all share one state flow.
 */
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
import usecase.error.UseCaseError.Custom as MessageError
import app.presentation.core.event.ViewEvent
import b.b.a.a.viewmodel.update

class PendingVolunteerRequestViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    val statesHolder: ViewStatesHolder,
    val getGuardianFlow: GuardianFlowByNumber,
    private val fetchGuardians: FetchGuardians,
    private val phoneParser: PhoneParser,
    val locationMonitor: LocationMonitor,
    val calculateDistanceUseCase: DistanceCalculator,
    val stringProvider: LocalizedStrings,
    val rejectVolunteerRequest: SaveAvailability,
    val cancelVolunteerRequest: SaveGender,
    val dateTimeDisplayFormatter: DateFormatter,
    private val volunteerManager: GuardianRepository,
    val volunteerAnalytics: VolunteerAnalytics,
    val buildInfo: BuildInfo,
) :
    BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

    private var observeJob: Job? = null
    private var fetchJob: Job? = null

    // Id of the guardian in the current state; fails when no guardian is loaded
    fun getUserIdResult(): Either<MessageError, String> {
        // Turns the optional guardian into an optional id, so None when no guardian is loaded.
        val userId = when (val guardian = statesHolder.stateFlowFor(PendingVolunteerRequestViewState::class).value.guardian) {
            is None -> None
            is Some -> Some(guardian.value.id)
        }
        // Any Left from the conversion is dropped and replaced with a MessageError, so callers get
        // the same message whatever caused the failure.
        return when (val result = userId.toResult()) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(MessageError("Missing user id"))
        }
    }

    fun onGuardianUpdated(it: Option<GuardianUiModel>) {
        logLocation("PendingVolunteerRequestViewModel", "On guardian updated $it")
        val holder = statesHolder
        // The current state is read first so that copy keeps fields this update does not touch,
        // such as lastSeenText, isLoading and userLocation.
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

    suspend fun refreshGuardians() {
        // The result comes back as an Either rather than an exception, and a Left is only logged,
        // so a failed fetch leaves the state unchanged and the caller is not told about it.
        when (val result = fetchGuardians.execute(Unit)) {
            is Either.Right -> {
                logLocation("PendingVolunteerRequestViewModel", "Guardians fetched")
                // The location sharing state is refreshed only after a successful fetch.
                volunteerManager.refreshLocationSharingState()
            }

            is Either.Left -> logError("PendingVolunteerRequestViewModel", "Error fetching guardians ${result.value}")
        }
    }

    /** The state the pieces change (loading while a request is answered). */
    val mutableViewStateFlow get() = statesHolder.stateFlowFor(PendingVolunteerRequestViewState::class)

    /**
     * Gives the base view model the same holder, so it acts on the same state this class writes.
     */
    override val stateHolder: ViewStatesHolder get() = statesHolder

    /** The sheet's request: its guardian, the title and the buttons its state asks for. */
    fun setGuardian(guardian: Option<GuardianUiModel>) = onGuardianUpdated(guardian)

    /** Shows [event]: the confirm dialogs the request's buttons ask for. */
    fun handleEvent(event: ViewEvent) = notifyViewEvent(event)

    /** Reject, confirmed: the request is rejected on the backend ([onConfirmRejectClick]). */
    fun rejectVolunteerRequest() {
        // The method returns at once, and the backend call runs inside the coroutine that launchIo
        // starts.
        launchIo { onConfirmRejectClick() }
    }

    /** Cancel, confirmed: the help offered is withdrawn on the backend ([onConfirmCancelHelpClick]). */
    fun cancelVolunteerRequest() {
        launchIo { onConfirmCancelHelpClick() }
    }
}
