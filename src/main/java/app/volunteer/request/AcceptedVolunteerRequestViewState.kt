/*
 * Holds the immutable screen state for an accepted volunteer request; every field starts as None,
 * Left(Unit) or false, and updates such as the guardian observer build new instances with copy,
 * keeping the fields they do not set.
 */
package app.volunteer.request

import app.guardians.mapping.AccuracyDetails
import app.guardians.mapping.GuardianUiModel
import app.guardians.presentation.model.PresenceInfo2
import app.location.distance.Distance as DistanceResult
import b.b.a.a.viewmodel.ViewState
import arrow.core.Either
import arrow.core.None
import arrow.core.Option

/**
 * accuracyDetails uses Left(Unit), not None, to mean no accuracy result yet.
 */
data class AcceptedVolunteerRequestViewState(
        val guardian: Option<GuardianUiModel> = None,
        val presenceInfo: Option<PresenceInfo2> = None,
        val distance: Option<DistanceResult> = None,
        val accuracyDetails: Either<Unit, AccuracyDetails> = Either.Left(Unit),
        val address: Option<String> = None,
        val acceptedVolunteerRequestHintText: Option<CharSequence> = None,
        val isDirectionsVisible: Boolean = false,
        val canContact: Boolean = false,
        val canFollow: Boolean = false,
        val isFollowing: Boolean = false,
        val isLoading: Boolean = false
) : ViewState
