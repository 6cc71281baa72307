/*
 * Turns each guardian emission into a new view state: it logs the value, then derives following
 * status, presence, a phone-number hint and whether directions can be shown, and writes a copy of
 * the current state. Every derived value maps None to None or false, so a missing guardian clears
 * the guardian, presence and hint fields. canContact and canFollow are set true on every update,
 * even when the guardian is None.
 */
package app.volunteer.request

import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.logLocation
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import com.bradanix.list.R
import b.b.a.a.viewmodel.update as setState
import core.result.fold

class GuardianUpdateObserver(private val viewModel: AcceptedVolunteerRequestViewModel) :
    suspend (Option<GuardianUiModel>) -> Unit {

    override suspend operator fun invoke(guardian: Option<GuardianUiModel>) {
        logLocation(
            "AcceptedVolunteerRequestViewModel",
            "On guardian updated $guardian"
        )

        // following and location are Some only when a guardian is present; isFollowing falls back
        // to false otherwise.
        val following = when (guardian) {
            None -> None
            is Some -> Some(guardian.value.isFollowing)
        }
        val isFollowing = when (following) {
            None -> false
            is Some -> following.value
        }

        val location = when (guardian) {
            None -> None
            is Some -> guardian.value.locationOption()
        }
        // toOption turns a null presence or phone number into None.
        val presenceInfo = when (guardian) {
            None -> None
            is Some -> guardian.value.presence.toOption()
        }

        val phoneNumber = when (guardian) {
            None -> None
            is Some -> guardian.value.phoneNumber.toOption()
        }
        // The hint needs a phone number; without one the field becomes None and the hint is
        // cleared.
        val hintText = when (phoneNumber) {
            None -> None
            is Some -> Some(
                viewModel.stringProvider.getFormattedString(R.string.accepted_volunteer_request_hint, phoneNumber.value.displayNumber)
            )
        }

        val viewStates = viewModel.viewStates
        val currentState = viewModel.viewStates.stateFlowFor(AcceptedVolunteerRequestViewState::class).value

        // Directions are only offered once the guardian's location is known
        val directionsAvailable = when (location) {
            // Example: a guardian with a known location but no Google Maps installed, or a failed
            // check, gives isDirectionsVisible false through the fold.
            None -> None
            is Some -> Some(
                viewModel.googleDirection.isGoogleMapsInstalled()
                    .fold({ false }, { it })
            )
        }
        val isDirectionsVisible = when (directionsAvailable) {
            None -> false
            is Some -> directionsAvailable.value
        }

        viewStates.stateFlowFor(AcceptedVolunteerRequestViewState::class).setState(
            currentState.copy(
                guardian = guardian,
                presenceInfo = presenceInfo,
                acceptedVolunteerRequestHintText = hintText,
                isDirectionsVisible = isDirectionsVisible,
                canContact = true,
                canFollow = true,
                isFollowing = isFollowing
            )
        )
    }
}
