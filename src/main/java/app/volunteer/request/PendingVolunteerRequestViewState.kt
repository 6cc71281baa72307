/*
 * Holds the immutable state of the pending volunteer request sheet. Each field has a default
 * value, so a new instance shows no guardian, no title, no loading and no accepted request until
 * onGuardianUpdated copies new values in.
 */
package app.volunteer.request

import app.maybe.unitMaybe as emptyResult
import app.guardians.mapping.GuardianUiModel
import app.location.UserLocation
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState

data class PendingVolunteerRequestViewState(
    val guardian: Option<GuardianUiModel> = None,
    val title: Option<CharSequence> = None,
    val lastSeenText: Option<CharSequence> = None,
    val isRequestAccepted: Boolean = false,
    val isLoading: Boolean = false,
    val userLocation: Either<Unit, UserLocation> = emptyResult(),
) : ViewState
