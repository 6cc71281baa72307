package app.volunteer.request

import app.analytics.volunteer.VolunteerAnalytics
import app.coroutines.CoroutineContexts
import app.guardian.GuardianRepository
import app.guardians.analytics.GuardiansLogger
import app.guardians.domain.FetchGuardians
import app.guardians.domain.GuardianFlowByNumber
import app.guardians.domain.StartFollowingGuardian
import app.guardians.domain.StopFollowingGuardians
import app.locale.LocalizedStrings
import app.maps.navigation.Navigator
import app.safety.domain.SharingRepository
import app.location.distance.DistanceCalculator
import app.guardians.mapping.logLocation
import app.volunteers.domain.SaveGender
import auth.session.api.SessionEventSource
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import geocoder.GeocoderApi
import location.monitor.LocationMonitor
import galratra.PhoneParser
import presentation.core.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import core.result.Result
import core.result.toResult
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.logError
import arrow.core.Option
import b.b.a.a.viewmodel.stateFlowFor
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * ViewModel for a volunteer who accepted a volunteer request
 */
class AcceptedVolunteerRequestViewModel
(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventSource: SessionEventSource?,
    statesHolder: ViewStatesHolder,
    val getGuardianFlow: GuardianFlowByNumber,

    val fetchGuardians: FetchGuardians,

    val geocoderApi: GeocoderApi,

    val guardianSafety: SharingRepository,

    val locationMonitor: LocationMonitor,

    val calculateDistance: app.location.distance.DistanceCalculator,

    val guardiansAnalytics: GuardiansLogger,


    val startFollowingGuardian: StartFollowingGuardian,

    val stopFollowingGuardians: StopFollowingGuardians,

    val phoneParser: PhoneParser,

    val stringProvider: LocalizedStrings,

    val cancelVolunteerRequest: SaveGender,

    val googleDirection: Navigator,

    val volunteerAnalytics: VolunteerAnalytics,

    val volunteerManager: GuardianRepository
)
    : BaseViewModel
    (
    coroutineContextProvider,
    errorHandler,
    sessionEventSource
) {

    // The jobs cast values from this holder to AcceptedVolunteerRequestViewState and
    // RefreshUserLocationViewState. A value of any other type makes those casts throw.
    override val stateHolder=statesHolder

    private var job: Job? = null

    /**
     * Fetches the guardians and refreshes the volunteer manager
     */
    suspend fun refreshGuardians() {
        // Called after a cancel both on success and on failure. A fetch failure is only logged, so
        // volunteerManager is not refreshed and nothing reaches handleError.
        when (val result = fetchGuardians.execute(Unit).toResult()) {
            is Result.Success -> {
                val guardians = result.value
                logLocation(
                    "PendingVolunteerRequestViewModel",
                    "Guardians fetched"
                )
                // Runs only after a successful fetch.
                this.volunteerManager.refreshLocationSharingState()
            }
            is Result.Failure -> {
                logError("PendingVolunteerRequestViewModel",
                    "Error fetching guardians ",
                    result.error
                )

            }
        }
    }




    /** The request's state, which the pieces read and change (distance, address). */
    val mutableViewStateFlow get() = stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>()

    /** The states holder, as the guardian observer names it. */
    val viewStates: ViewStatesHolder get() = stateHolder

    /** The geocoder, as the address piece names it. */
    val geocoder: GeocoderApi get() = geocoderApi

    /**
     * The sheet's request: the guardian's stored record as it changes, each value through the
     * observers (state, closing, distance, accuracy, address).
     */
    fun setGuardian(guardian: GuardianUiModel) {
        job?.cancel()
        job = launchIo {
            GuardianUiModelFlow(getGuardianFlow.invoke(guardian.id), this@AcceptedVolunteerRequestViewModel)
                .onEach(GuardianUpdateObserver(this@AcceptedVolunteerRequestViewModel))
                .onEach(BottomSheetStateObserver(this@AcceptedVolunteerRequestViewModel))
                .onEach(DistanceCalculationObserver(this@AcceptedVolunteerRequestViewModel))
                .onEach(AccuracyCalculationObserver(this@AcceptedVolunteerRequestViewModel))
                .onEach(GuardianAddressObserver(this@AcceptedVolunteerRequestViewModel))
                .collect()
        }
    }

    /** Follow, or stop following, the guardian of the request. */
    fun toggleFollowing() {
        if (stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value.isFollowing) {
            launchIo { StopFollowingJob(this@AcceptedVolunteerRequestViewModel)() }
        } else {
            launchIo { StartFollowingJob(this@AcceptedVolunteerRequestViewModel)() }
        }
    }

    /** Asks the guardian's phone for a fresh location. */
    fun refreshLocation() {
        launchIo { RefreshGuardianLocationJob(this@AcceptedVolunteerRequestViewModel)() }
    }

    /** Cancel help: its confirmation first. */
    fun onCancelHelpClick() {
        notifyViewEvent(VolunteerUiEffect.ShowConfirmCancelHelpDialog(
            stringProvider.getString(com.bradanix.list.R.string.confirm_cancel_help_msg)))
    }

    /** Cancel help, confirmed: the request ends on the backend ([ConfirmCancelHelpClickJob]). */
    fun cancelHelp() {
        launchIo { ConfirmCancelHelpClickJob(this@AcceptedVolunteerRequestViewModel)() }
    }

    /** Dials the guardian's number. */
    fun callGuardian() {
        guardianNumber()?.let { notifyViewEvent(VolunteerUiEffect.CallNumber(it)) }
    }

    /** Messages the guardian's number. */
    fun messageGuardian() {
        guardianNumber()?.let { notifyViewEvent(VolunteerUiEffect.MessageNumber(it)) }
    }

    /** Google Maps' directions to the guardian's location. */
    fun openDirections() {
        stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value.guardian
            .flatMap { it.locationOption() }
            .fold({ }, { googleDirection.navigateTo(it.latitude, it.longitude) })
    }

    /** The accuracy popup, when the accuracy is known. */
    fun showAccuracy() {
        stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value.accuracyDetails
            .fold({ }, { details -> details.popupWindowText?.let { notifyViewEvent(VolunteerUiEffect.ShowAccuracyPopupWindow(it)) } })
    }

    private fun guardianNumber(): String? =
        stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value.guardian.orNull()?.phoneNumber?.number
}
