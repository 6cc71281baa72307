package app.guardians.volunteer.help

import app.analytics.volunteer.VolunteerAnalytics
import app.coroutines.CoroutineContexts
import app.guardians.analytics.GuardiansLogger
import app.guardians.domain.FetchGuardians
import app.guardians.domain.GuardianFlowByNumber
import app.guardians.domain.StartFollowingGuardian
import app.guardians.domain.StopFollowingGuardians
import app.guardians.mapping.logLocation
import app.locale.LocalizedStrings
import app.logging.MessageFormatter
import app.maps.navigation.Navigator
import core.result.Result
import app.location.distance.DistanceCalculator
import app.volunteers.domain.SaveRegion
import auth.session.api.SessionEventSource
import b.b.a.a.viewmodel.ViewStatesHolder
import geocoder.GeocoderApi
import kotlinx.coroutines.Job
import location.monitor.LocationMonitor
import galratra.PhoneParser
import app.error.handler.ErrorHandler
import presentation.core.viewmodel.BaseViewModel
import app.safety.domain.SharingRepository

/**
 * Holds the shared state and dependencies for this screen. Action classes such as StartFollowing
 * and RefreshVolunteerLocation read state and call use cases through its public properties.
 */
internal class VolunteerHelpAcceptedViewModel(
  coroutineContextProvider: CoroutineContexts,
  errorHandler: ErrorHandler,
  sessionEventObserver: SessionEventSource,
  val statesHolder: ViewStatesHolder,
  val getGuardianFlow: GuardianFlowByNumber,
  val geocoderApi: GeocoderApi,
  val guardianSafety: SharingRepository,
  val locationMonitor: LocationMonitor,
  val calculateDistance: DistanceCalculator,
  val guardiansAnalytics: GuardiansLogger,
  val startFollowingGuardian: StartFollowingGuardian,
  val stopFollowingGuardians: StopFollowingGuardians,
  val phoneParser: PhoneParser,
  val stringProvider: LocalizedStrings,
  val googleDirection: Navigator,
  val removeVolunteer: SaveRegion,
  val fetchGuardians: FetchGuardians,
  val volunteerAnalytics: VolunteerAnalytics
) : BaseViewModel(
  coroutineContextProvider,
  errorHandler,
  sessionEventObserver
) {

  /**
   * Returns the injected holder, so stateHolder and statesHolder are the same instance and action
   * classes may use either.
   */
  override val stateHolder: ViewStatesHolder
    get() = statesHolder

  var job: Job? = null

  /**
   * A failure is only logged. It is not rethrown or passed to the error handler, so callers carry
   * on after a failed refresh.
   */
  suspend fun refreshGuardians() {
    when (val result = fetchGuardians.execute(Unit)) {
      is Result.Success -> {
        val guardians = result.value
        logLocation("VolunteerHelpAcceptedViewModel", "Guardians fetched")
      }
      is Result.Failure -> MessageFormatter.logError("Error fetching guardians ", result.value, "VolunteerHelpAcceptedViewModel")
    }
  }
}
