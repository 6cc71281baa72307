/*
 * Watches the location sharing state for as long as the given scope lives. For each new state it
 * picks a view effect, decides whether to send it, then stores the state in the user location view
 * state. The decision chains three Either steps, and a Left at any step carries through to the end
 * and suppresses the effect.
 */
package app.home.viewmodel

import app.effect.UserLocationViewState
import app.effect.ViewEffect
import app.guardians.mapping.logLocation
import app.network.telephony.Connected
import app.places.troubleshoot.get
import app.profile.presentation.update
import arrow.core.Either
import com.bradanix.home.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ObserveLocationSharingState(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Subscribing happens here. launchIn returns at once and collection runs inside scope, so
        // invoke does not wait for any state to arrive.
        val sharingState = viewModel.observeLocationSharing(Unit)
        sharingState.onEach {
            logLocation("HomeViewModel", "Location sharing state changed $it")
            // The banner is chosen by the position of the sharing state in its enum
            val event =
                when (it.ordinal) {
                    0 ->
                        ViewEffect.ShowLocationSharingStartedBanner(
                            R.drawable.ic_walking,
                            viewModel.resources.getString(R.string.watch_over_me).toString(),
                            viewModel.resources.getString(R.string.location_started_banner_text).toString(),
                        )
                    // Any ordinal other than 0 or 3 yields NavigateBack, which still has to pass
                    // the same banner check below before it is sent.
                    3 ->
                        ViewEffect.ShowLocationSharingStartedBanner(
                            R.drawable.ic_emergency_sharing_danger,
                            viewModel.resources.getString(R.string.emergency_sos).toString(),
                            viewModel.resources.getString(R.string.emergency_started_banner_text).toString(),
                        )
                    else ->
                        ViewEffect.NavigateBack
                }
            // The banner is only shown while connected and with a location status that is neither empty nor failed
            val connected = when (val currentState = viewModel.currentSharingState()) {
                is Either.Right -> if (currentState.value == Connected) Either.Right(true) else Either.Left(Unit)
                is Either.Left -> currentState
            }
            // Example: a Right holding anything other than Connected became Left(Unit) above, so
            // the location flag is never read in that case.
            val locationStatus = when (connected) {
                is Either.Right -> Either.Right(
                    viewModel.stateHolder.get(UserLocationViewState::class).value.isLocationEnabled,
                )
                is Either.Left -> connected
            }
            val showBanner = when (locationStatus) {
                is Either.Right -> {
                    val status = locationStatus.value
                    if (status != true) {
                        Either.Left(Unit)
                    } else {
                        Either.Right(true)
                    }
                }
                is Either.Left -> locationStatus
            }
            // Only a Right reaching this point sends the effect; the state update below runs
            // whether or not the effect was sent.
            if (showBanner is Either.Right) {
                viewModel.notifyViewEvent(event)
            }
            // The new state is written through stateStore, while the location flag above was read
            // from stateHolder.
            val stateStore = viewModel.stateStore
            val userLocationState =
                stateStore.get(UserLocationViewState::class).value.copy(
                    locationSharingState = it,
                )
            stateStore.get(UserLocationViewState::class).update(userLocationState)
        }.launchIn(scope)
    }
}
