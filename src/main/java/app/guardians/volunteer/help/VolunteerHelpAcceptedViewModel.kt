/*
 * Backs the sheet for a volunteer who accepted a help request. It keeps the volunteer's sheet
 * state in the shared states holder and exposes the user's actions as methods. init seeds that
 * state from the passed model, then replaces it with each value of the stored guardian flow,
 * cancelling any earlier collection. Follow, refresh and remove are delegated to small action
 * classes that receive this view model and reach its use cases and state through its public
 * properties. Call and remove-confirmation emit pending actions as view events.
 */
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
import app.contacts.presentation.invitationToInvitationUiModelMapper
import app.guardians.map2.mapSuspend
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.guardianToGuardianUiMapper
import app.guardians.presentation.phone.PhoneNumberMapping
import app.maybe.fromOption
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.right
import b.b.a.a.viewmodel.stateFlowFor
import com.bradanix.list.R
import core.result.toResult

/**
 * Every collaborator except the first three is a public property, so the action classes in this
 * package can call them.
 */
class VolunteerHelpAcceptedViewModel(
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
   * Returns statesHolder, so both names refer to the same holder.
   */
  override val stateHolder: ViewStatesHolder
    get() = statesHolder

  /**
   * Holds the guardian-flow collection started by init; each new init cancels it before launching
   * another.
   */
  var job: Job? = null

  /**
   * Only logs the outcome of the fetch; a failure is logged and not rethrown, so callers carry on
   * either way.
   */
  suspend fun refreshGuardians() {
    when (val result = fetchGuardians.execute(Unit).toResult()) {
      is Result.Success -> {
        val guardians = result.value
        logLocation("VolunteerHelpAcceptedViewModel", "Guardians fetched")
      }
      is Result.Failure -> MessageFormatter.logError("Error fetching guardians ", result.value, "VolunteerHelpAcceptedViewModel")
    }
  }

  /** The volunteer of the sheet's arguments at once, then the stored record as it changes (following, location). */
  fun init(volunteer: GuardianUiModel) {
    // The passed model is set first, so the sheet has content before the flow emits.
    setVolunteer(volunteer.right())
    job?.cancel()
    job = launchIo {
      // Each emission is turned into an Either and mapped to a UI model with phone parsing; a Left
      // result is dropped by setVolunteer, so the previous volunteer stays shown.
      getGuardianFlow(volunteer.id).collect { option ->
        setVolunteer(mapSuspend(fromOption(option)) { guardianToGuardianUiMapper(PhoneNumberMapping(phoneParser)::invoke, invitationToInvitationUiModelMapper(phoneParser))(it) })
      }
    }
  }

  private fun setVolunteer(volunteer: Either<Unit, GuardianUiModel>) {
    // Only a Right reaches the update below; a Left leaves the previous state in place.
    if (volunteer.isLeft()) return
    val flow = stateHolder.stateFlowFor<VolunteerHelpAcceptedSheetViewState>()
    // canFollowGuardian is true only when locationResult gives a Right, so a volunteer without a
    // location cannot be followed.
    val lastLocation = volunteer.flatMap { it.locationResult() }
    flow.value = flow.value.copy(
      guardian = volunteer,
      lastLocation = lastLocation,
      isFollowingGuardian = volunteer.fold({ false }, { it.isFollowing }),
      canFollowGuardian = lastLocation.isRight(),
      isCallVisible = volunteer.fold({ false }, { it.phoneNumber != null })
    )
  }

  /** Follow starts following the volunteer on the map (the sheet closes); again, it stops. */
  fun toggleFollowing() = launchIo {
    // The branch is chosen from isFollowingGuardian as it stands when the coroutine runs, and
    // setVolunteer takes that flag from the volunteer record.
    if (stateHolder.stateFlowFor<VolunteerHelpAcceptedSheetViewState>().value.isFollowingGuardian) StopFollowing(this@VolunteerHelpAcceptedViewModel)()
    else StartFollowing(this@VolunteerHelpAcceptedViewModel)()
  }

  /** Asks the volunteer's device for a fresh location. */
  fun refreshLocation() = launchIo { RefreshVolunteerLocation(this@VolunteerHelpAcceptedViewModel)() }

  fun callVolunteer() {
    // A call action is emitted only when a volunteer is loaded and has a phone number; otherwise
    // nothing happens.
    stateHolder.stateFlowFor<VolunteerHelpAcceptedSheetViewState>().value.guardian.getOrNull()?.phoneNumber?.number
      ?.let { notifyViewEvent(PendingAction.CallNumber(it)) }
  }

  /** Remove asks for confirmation first; the sheet's confirm runs [ConfirmRemoveVolunteer]. */
  fun onRemoveClick() {
    // With no loaded volunteer the name falls back to empty and the confirmation dialog is still
    // requested.
    val name = stateHolder.stateFlowFor<VolunteerHelpAcceptedSheetViewState>().value.guardian.getOrNull()?.name ?: ""
    notifyViewEvent(PendingAction.ShowConfirmRemoveVolunteerDialog(stringProvider.getFormattedString(R.string.confirm_remove_volunteer_msg, name)))
  }
}
