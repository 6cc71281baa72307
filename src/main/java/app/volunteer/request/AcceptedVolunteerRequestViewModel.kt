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
        when (val result = fetchGuardians.execute(Unit)) {
            is Result.Success -> {
                val guardians = result.value
                logLocation(
                    "PendingVolunteerRequestViewModel",
                    "Guardians fetched"
                )
                // Runs only after a successful fetch.
                this.volunteerManager.refresh()
            }
            is Result.Failure -> {
                logError("PendingVolunteerRequestViewModel",
                    "Error fetching guardians ",
                    result.error
                )

            }
        }
    }



}
