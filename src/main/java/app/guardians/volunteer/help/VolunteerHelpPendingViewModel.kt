/*
 * Backs the pending volunteer-help sheet, keeping all of its data in VolunteerHelpPendingViewState
 * inside statesHolder. Each update reads the current state and writes back a copy. init stores the
 * guardian and derives the gender/age text. Accept runs in one IO coroutine: call the use case,
 * refresh guardians, dismiss, then register the volunteer with the repository. Reject takes two
 * steps: a confirmation dialog event, then processAction, which runs confirmRejectVolunteerHelp.
 */
package app.guardians.volunteer.help

import app.analytics.volunteer.VolunteerAnalytics
import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import arrow.core.Option
import core.result.Result
import core.result.Result.Failure
import core.result.Result.Success
import arrow.core.Some
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.logError
import app.guardians.mapping.logLocation as logInfo
import app.analytics.volunteer.VolunteerAction
import app.presentation.core.event.ViewEvents
import core.result.flatMap
import core.result.fold
import core.result.map
import core.result.toResult
import app.guardians.domain.FetchGuardians
import app.guardians.domain.GuardianFlowByNumber
import app.locale.LocalizedStrings
import app.location.distance.DistanceCalculator
import location.monitor.LocationMonitor
import galratra.PhoneParser
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel
import core.result.resultOf
import auth.session.api.SessionEventSource
import app.time.relative.DateFormatter
import usecase.error.UseCaseError
import app.volunteers.domain.CheckVolunteer
import app.volunteers.domain.SaveTeam
import app.guardian.GuardianRepository
import app.guardian.GuardianRef
import app.volunteers.ui.model.VolunteerInfoUiModel
import com.bradanix.list.R
import java.util.Calendar
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job

/**
 * Shared with this package's extension functions, so their log lines carry the same tag.
 */
internal const val LOG_TAG = "VolunteerHelpPendingViewModel"

@ExperimentalCoroutinesApi
@FlowPreview
class VolunteerHelpPendingViewModel (
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    internal val statesHolder: ViewStatesHolder,
    private val getGuardianFlow: GuardianFlowByNumber,
    private val fetchGuardians: FetchGuardians,
    private val locationMonitor: LocationMonitor,
    private val calculateDistance: DistanceCalculator,
    internal val stringProvider: LocalizedStrings,
    private val dateTimeDisplayFormatter: DateFormatter,
    private val acceptVolunteerHelp: CheckVolunteer,
    internal val rejectVolunteerHelp: SaveTeam,
    private val volunteerManager: GuardianRepository,
    internal val volunteerAnalytics: VolunteerAnalytics,
    private val buildInfo: BuildInfo,
    private val phoneParser: PhoneParser
    ): BaseViewModel(
      coroutineContextProvider = coroutineContextProvider,
      errorHandler = errorHandler,
      sessionEventSource = sessionEventObserver
    )
    {

    /**
     * Returns the same object as statesHolder, so the base class and the extension functions read
     * and write one shared set of states.
     */
    override val stateHolder: ViewStatesHolder
        get() = statesHolder

    internal var guardiansJob: Job? = null
    internal var helpJob: Job? = null

    /**
     * A missing volunteer or birth year, or a value of zero or less, gives Failure(Unit).
     * Otherwise the age is the current calendar year minus the birth year, so a birth year 25
     * years back formats years_old with "25".
     */
    internal fun formatAge(volunteer: Result<Unit, VolunteerInfoUiModel>): Result<Unit, String> =
        volunteer
            .flatMap { resultOf(it.birthYear) }
            .flatMap {
                if (it > 0) Success(it)
                else Failure(Unit)
            }
            .map {
                val age = if (it <= 0) 0 else Calendar.getInstance().get(Calendar.YEAR) - it
                stringProvider.getFormattedString(R.string.years_old, age.toString()).toString()
            }

    /**
     * Copies the current view state so that only isLoading changes.
     */
    internal fun setLoading(loading: Boolean) {
        val state = stateHolder.stateFlowFor(VolunteerHelpPendingViewState::class).value
        stateHolder.stateFlowFor(VolunteerHelpPendingViewState::class).value =
            state.copy(isLoading = loading)
    }

    /**
     * getUserId and the accept path later read the guardian stored here.
     */
    fun setVolunteerHelp(guardian: Option<GuardianUiModel>) {
        val state = stateHolder.stateFlowFor(VolunteerHelpPendingViewState::class).value
        stateHolder.stateFlowFor(VolunteerHelpPendingViewState::class).value =
          state.copy(guardian = guardian)
    }

    /**
     * The id comes only from the guardian in the view state, so init must run first. None or a
     * null guardianId yields NotFound, and then both accept and reject stop after logging.
     */
    internal fun getUserId() :Result<UseCaseError, String> {
        val options = stateHolder.stateFlowFor(VolunteerHelpPendingViewState::class).value.guardian
        val userId = (options as? Some<GuardianUiModel>)?.value?.guardianId
        return if (userId != null) {
            Success(userId)
        }else {
            Failure(UseCaseError.NotFound("Missing user id"))
        }
    }

    /**
     * The result is only logged, so a failed refetch does not change the accept or reject outcome.
     */
    internal suspend fun refreshGuardians() {
       when(val result = fetchGuardians.execute(Unit).toResult()) {
           is Success -> logInfo(LOG_TAG, "Guardians fetched")
           is Failure -> logError(LOG_TAG, "Error fetching guardians ", result.error)
       }
    }

    /** The sheet's volunteer, as its arguments carry it, with the volunteer's gender and age. */
    fun init(guardian: Option<GuardianUiModel>) {
        // Must run before prepareGenderBirthYear, which copies the state written here, so that the
        // guardian and the gender/age text both end up in it.
        setVolunteerHelp(guardian)
        prepareGenderBirthYear(guardian)
    }

    /** Accept: the volunteer's help is accepted on the backend, the guardians fetched, and the sheet closes. */
    fun acceptVolunteerHelp() {
        launchIo {
            setLoading(true)
            // A getUserId failure short-circuits flatMap, so the use case is never called. Either
            // error reaches the first lambda, which logs it and passes it to the base class's
            // handleError.
            getUserId().flatMap { acceptVolunteerHelp.execute(it).toResult() }.fold({
                logError(LOG_TAG, "Error on accepting volunteer help ", it)
                handleError(it)
            }, {
                volunteerAnalytics.logVolunteerActivity(VolunteerAction.HelpAccepted)
                refreshGuardians()
                notifyViewEvent(ViewEvents.Dismiss)
                // Home opens the help-accepted sheet for the volunteer (GuardianRef.Revoked).
                val volunteer = stateHolder.stateFlowFor(VolunteerHelpPendingViewState::class).value.guardian
                volunteerManager.addGuardian(GuardianRef.Revoked(volunteer, volunteer.map { it.guardianId }))
            })
            // Runs after the fold in both outcomes, so loading is cleared on success and on
            // failure.
            setLoading(false)
        }
    }

    /** Reject: asks for confirmation first. */
    fun handleRejectVolunteerHelp() =
        notifyViewEvent(HelpDialogState.ConfirmRejectHelpDialog(stringProvider.getString(R.string.confirm_reject_volunteer_help_msg)))

    /** What the sheet asks once the user has confirmed. */
    fun processAction(action: VolunteerHelpPendingAction) {
        // RejectHelp starts confirmRejectVolunteerHelp on the IO launcher, completing the reject
        // flow that the confirmation dialog from handleRejectVolunteerHelp began.
        when (action) {
            VolunteerHelpPendingAction.OnGuardiansAction.RejectHelp -> launchIo { confirmRejectVolunteerHelp() }
        }
    }
}
