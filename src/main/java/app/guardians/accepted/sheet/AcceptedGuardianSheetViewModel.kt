/*
 * Backs a guardian detail sheet by reading and writing two view states, AcceptedGuardianViewState
 * and ForeverSharingViewState, through the shared stateHolder. setGuardian starts the
 * guardian-bound work, and the other actions read the guardian from state. Most actions run their
 * work through launchIo and write results back with update or updateSync. Forever-sharing actions
 * set isLoading before the request and clear it once the request returns, whether it succeeded or
 * not. Calls, messages and follow confirmation reach the view as SheetEvent values through
 * notifyViewEvent.
 */
package app.guardians.accepted.sheet

import android.util.Log
import app.coroutines.CoroutineContexts
import app.contacts.presentation.invitationDomainMapper
import app.geofence.domain.GeofencingApi
import app.guardians.analytics.GuardiansLogger
import app.guardians.domain.GuardianFlowByNumber
import app.guardians.domain.StartFollowingGuardian
import app.guardians.domain.StopFollowingGuardians
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.createInvitationMapper
import app.guardians.mapping.toGuardianAnalyticsState
import app.location.UserLocation
import app.location.distance.DistanceCalculator
import app.location.util.LocationUtilsKt.formatFullAddress
import app.locale.LocalizedStrings
import app.maps.navigation.Navigator
import app.safety.domain.SharingRepository
import app.safety.events.EventLogger
import app.safety.findPlace
import auth.session.api.SessionEventSource
import core.result.Result
import core.result.catchAll as lazySuccess
import core.result.optionToResult
import core.result.success
import core.result.unwrapResult
import core.result.toEither
import core.result.toResult
import com.bradanix.list.R
import geocoder.GeocoderApi
import kotlinx.coroutines.Job
import arrow.core.Either
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import b.b.a.a.viewmodel.ViewState
import location.monitor.LocationMonitor
import galratra.PhoneParser
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel

class AcceptedGuardianSheetViewModel(
	coroutineContextProvider: CoroutineContexts,
	errorHandler: ErrorHandler,
	sessionEventObserver: SessionEventSource,
	statesHolder: ViewStatesHolder,
	private val getGuardianFlow: GuardianFlowByNumber,
	private val geocoderApi: GeocoderApi,
	val guardianSafety: SharingRepository,
	private val locationMonitor: LocationMonitor,
	private val calculateDistance: DistanceCalculator,
	private val safetyAnalytics: EventLogger,
	val guardiansAnalytics: GuardiansLogger,
	private val startFollowingGuardian: StartFollowingGuardian,
	val stopFollowingGuardians: StopFollowingGuardians,
	val phoneParser: PhoneParser,
	val stringProvider: LocalizedStrings,
	val googleDirection: Navigator,
	private val geofencingApi: GeofencingApi,
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

	/**
	 * Holds the coroutine started by setGuardian, so that picking a new guardian can cancel work
	 * still running for the previous one.
	 */
	private var job: Job? = null

	override val stateHolder: ViewStatesHolder = statesHolder

	/**
	 * Reads the current value of the state flow registered for T.
	 */
	inline fun <reified T : ViewState> getState(): T = stateHolder.stateFlowFor(T::class).value

	/**
	 * MutableStateFlow.update retries the change if another writer changed the state in between,
	 * so concurrent updates to the same state are not lost.
	 */
	inline fun <reified T : ViewState> updateState(noinline change: T.() -> T) = stateHolder.stateFlowFor(T::class).update(change)

	/** The sheet's guardian: its stored record as it changes, with its distance, address and accuracy. */
	fun setGuardian(guardian: GuardianUiModel) {
		// Cancels first, so only the latest guardian's coroutine can keep writing into the sheet
		// state.
		job?.cancel()
		job = viewModelScope.launch { SetGuardianContinuation(this, this@AcceptedGuardianSheetViewModel, guardian).invokeSuspend() }
	}

	fun guardianFlow(id: String) = getGuardianFlow.invoke(id)

	fun calculateAccuracy(guardian: Either<Unit, GuardianUiModel>) = launchIo { AccuracyCalculationCoroutine(this@AcceptedGuardianSheetViewModel, guardian)(this) }

	fun startForeverSharing() {
		// Does nothing, without setting the loading flag, when the state holds no guardian (Left).
		val guardian = getState<AcceptedGuardianViewState>().guardian.getOrNull() ?: return
		updateState<ForeverSharingViewState> { copy(isLoading = true) }
		onStartForeverSharingClick(guardian)
	}

	fun stopForeverSharing() {
		val guardian = getState<AcceptedGuardianViewState>().guardian.getOrNull() ?: return
		updateState<ForeverSharingViewState> { copy(isLoading = true) }
		launchIo {
			// An error is handed to handleError, and the next line still clears the loading flag,
			// so the spinner stops on both paths.
			guardianSafety.stopSharingForever(createInvitationMapper(invitationDomainMapper)(guardian)).onLeft { handleError(it) }
			updateState<ForeverSharingViewState> { copy(isLoading = false) }
		}
	}

	fun toggleFollowing() {
		// Stopping runs inside launchIo here, while onStartFollowing launches its own IO
		// coroutine.
		if (getState<AcceptedGuardianViewState>().isFollowingGuardian) launchIo { onStopFollowing() } else onStartFollowing()
	}

	fun callGuardian(guardian: GuardianUiModel) {
		// Emits nothing when either the phone number or its number is null.
		guardian.phoneNumber?.number?.let { notifyViewEvent(SheetEvent.CallNumber(it)) }
	}

	fun messageGuardian() {
		getState<AcceptedGuardianViewState>().guardian.getOrNull()?.phoneNumber?.number?.let { notifyViewEvent(SheetEvent.MessageNumber(it)) }
	}

	fun refreshLocation() = launchIo { refreshGuardianLocation() }

	/** Google Maps' directions to the guardian's last location. */
	fun openDirections(guardian: GuardianUiModel) {
		(getState<AcceptedGuardianViewState>().lastLocation.getOrNull() ?: guardian.locationOption().getOrNull())
			?.let { googleDirection.navigateTo(it.latitude, it.longitude) }
	}
	
	/**
	 * Combines the guardian's location with the monitor's user location and turns the resulting
	 * distance into text. Distances above 1000 m use kilometers, below 5 m give "nearby", and
	 * anything else uses meters. For example, 2500 m becomes kilometer text, 3 m becomes nearby,
	 * and exactly 1000 m or 5 m uses meters_away.
	 */
	fun calculateDistanceFromUser(guardianResult: Result<Unit, GuardianUiModel>) {
		launchIo {
			val distanceToSetOnState =
				unwrapResult(calculateDistance(guardianResult.andMapWhenSuccess { it.toUserLocation() }.toEither() to locationMonitor.getStatus().toEither { }))
					.andMapWhenSuccess { distance ->
						when {
							distance.meters > 1000 -> lazySuccess { kilometersAwayText(distance.meters) }
							
							distance.meters < 5 -> success(stringProvider.getString(R.string.nearby))
							
							else -> {
								success(
									stringProvider(
										R.string.meters_away,
										distance.meters
									)
								)
							}
						}.andMapWhenSuccess { distanceMessage ->
							Result.Success(
								distance.copy(distanceText = arrow.core.Either.Right(distanceMessage))
							)
						}
					}
			
			// Writes the outcome even on failure, so a failed calculation replaces any earlier
			// distance with Left.
			stateHolder.stateFlowFor<AcceptedGuardianViewState>().updateSync {
				copy(distance = distanceToSetOnState.toEither())
			}
		}
	}
	
	/**
	 * Example: 2500 m gives 2.5 km in the decimal format, while 150000 m gives 150 km in the
	 * non-decimal format. Exactly 100 km still uses the decimal format because the check is
	 * strictly greater.
	 */
	private fun kilometersAwayText(distance: Float): CharSequence {
		val km = distance / 1000f
		
		val formattedString = if (km > 100) {
			stringProvider(R.string.kilometers_format_non_decimal, km)
		} else {
			stringProvider(R.string.kilometers_format_decimal, km)
		}
		
		// The kilometers_away text is appended directly to the number, with no separator added
		// here.
		return formattedString.toString() + stringProvider.getString(R.string.kilometers_away)
	}
	
	/**
	 * Chooses the address in order: a known place's non-blank tag, then the geocoded address, then
	 * null. A blank tag counts as no place found.
	 */
	fun findGuardianAddress(guardianLocation: Result<Unit, GuardianUiModel>) {
		launchIo {
			val address = when (val location = guardianLocation.andMapWhenSuccess { it.toUserLocation() }) {
				is Result.Success -> {
					// Prefer the name of a known place, fall back to the geocoded address
					val placeName = geofencingApi.findPlace(location.value)
						.andMapWhenSuccess { place -> success(place.tag.takeIf { it.isNotBlank() }) }
					when (placeName) {
						is Result.Success -> placeName.value ?: getGuardianAddress(location)
						is Result.Failure -> getGuardianAddress(location)
					}
				}
				is Result.Failure -> getGuardianAddress(location)
			}
			
			// The address may be null, which clears any address shown before.
			stateHolder.stateFlowFor<AcceptedGuardianViewState>().updateSync {
				copy(address = address)
			}
		}
	}
	
	/**
	 * Returns null when the location failed, the geocoder found no address, or the formatted
	 * address is blank.
	 */
	private suspend fun getGuardianAddress(location: Result<Unit, UserLocation>): String? {
		val address = location
			.andMapWhenSuccess { optionToResult(geocoderApi.maybeFindAddress(it.latitude, it.longitude)) }
			.andMapWhenSuccess { result -> success(formatFullAddress(result).takeIf { it.isNotBlank() }) }
		
		return when (address) {
			is Result.Success -> address.value
			is Result.Failure -> null
		}
	}
	
	fun onStartFollowing() {
		launchIo {
			// Reads the guardian when the coroutine runs, not when the click happened. If the
			// guardian is Left, nothing is logged, requested or emitted.
			val guardian = stateHolder.stateFlowFor<AcceptedGuardianViewState>().value.guardian
			
			if (guardian is Either.Right) {
				guardiansAnalytics.logFollowed(guardian.value.toGuardianAnalyticsState())
				startFollowingGuardian(
					createInvitationMapper(invitationDomainMapper)(guardian.value)
				)
				
				// Emitted only after the follow request returns, telling the view the action
				// finished.
				notifyViewEvent(SheetEvent.NoOpEvent)
			}
		}
	}
	
	fun onStartForeverSharingClick(guardian: GuardianUiModel) {
		launchIo {
			val result = guardianSafety
				.startSharingForever(createInvitationMapper(invitationDomainMapper)(guardian)).toResult()
			
			// A failure is logged and passed to handleError. In both cases the loading flag set by
			// startForeverSharing is then cleared.
			if (result is Result.Failure) {
				Log.e("ShareLocation", "Error starting forever sharing ${result.error}")
				handleError(result.error)
			}

			stateHolder.stateFlowFor<ForeverSharingViewState>().updateSync {
				copy(isLoading = false)
			}
		}
	}
}
