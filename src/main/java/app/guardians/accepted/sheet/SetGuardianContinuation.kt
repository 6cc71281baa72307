/*
 * Subscribes to one guardian's stream from the view model and turns each emission into an Either
 * holding a GuardianUiModel. Each value then fans out to a synchronous screen-state update, two
 * background jobs (distance and address) and an accuracy calculation. updateStates derives flags
 * and Either fields from the model and writes them into three view states kept by the view model's
 * state holder. sharingStatusOf picks the single status shown as the watching hint. Collection
 * runs in the injected scope, so it stops when that scope is cancelled.
 */
package app.guardians.accepted.sheet

import android.text.style.RelativeSizeSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.getOrElse
import app.maybe.fromNullable as eitherOf
import app.maybe.unitMaybe as emptyEither
import app.maybe.fromOption
import app.guardians.map2.isInPowerSaveMode as isPowerSaverEnabled
import app.contacts.presentation.invitationToInvitationUiModelMapper as locationMapper
import app.guardians.map2.getGuardianLocation as locationOf
import app.guardians.map2.getLocationInfo as locationStatus
import app.guardians.map2.mapSuspend
import com.bradanix.list.R
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.SharingStatus
import app.guardians.mapping.guardianToGuardianUiMapper as guardianMapper
import app.location.LocationStatus
import app.guardians.presentation.phone.PhoneNumberMapping as userMapper
import core.result.toResult
import core.result.toEither
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class SetGuardianContinuation(
    private val scope: CoroutineScope,
    private val viewModel: AcceptedGuardianSheetViewModel,
    private val guardian: GuardianUiModel,
) {
    /**
     * launchIn starts collection in the scope and returns at once, so this call does not wait for
     * any emission. Each value goes through the onEach steps in the order written, and the Left
     * case reaches every step too, not only loaded guardians.
     */
    suspend fun invokeSuspend() {
        viewModel
            .guardianFlow(guardian.id)
            .map { option ->
                mapSuspend(fromOption(option)) { profile ->
                    guardianMapper(
                        userMapper(viewModel.phoneParser)::invoke,
                        locationMapper(viewModel.phoneParser)
                    )(profile)
                }
            }
            .onEach { guardian: Either<Unit, GuardianUiModel> -> updateStates(guardian) }
            .onEach { guardian: Either<Unit, GuardianUiModel> -> viewModel.launchIo { viewModel.calculateDistanceFromUser(guardian.toResult()) } }
            .onEach { guardian: Either<Unit, GuardianUiModel> ->
                viewModel.launchIo {
                    // Distance and address work go through launchIo, so slow lookups do not hold
                    // up the flow. Each emission starts new jobs, and they may finish in any order
                    // relative to later emissions.
                    viewModel.findGuardianAddress(
                        guardian.toResult()
                    )
                }
            }
            .onEach { guardian: Either<Unit, GuardianUiModel> ->
                viewModel.calculateAccuracy(guardian)
            }
            .launchIn(scope)
    }

    private fun updateStates(guardian: Either<Unit, GuardianUiModel>) {
        // This is true only for a loaded guardian whose user is neither actively sharing nor
        // marked not feeling safe. A Left value gives false.
        val isLoading2: Boolean = guardian
            .map { model -> !model.isUserActiveSharing() && !model.isUserNotFeelingSafe() }
            .getOrElse { false }
        val foreverSharingStarted: Boolean =
            guardian.map { model -> model.isUserSharingForever() }.getOrElse { false }
        val isForeverSharingVisible: Boolean =
            guardian.map { model -> model.isForeverSharingVisible }.getOrElse { false }
        val isCallVisible: Boolean =
            guardian.map { model -> model.isGuardianSharing }.getOrElse { false }
        val lastLocation = guardian.flatMap { model -> model.locationResult() }
        // Presence is exposed only while the guardian shares. A non-sharing guardian, or a null
        // presence, yields Left.
        val presenceInfo = guardian.flatMap { model ->
            if (model.isGuardianSharing) eitherOf(model.presence) else emptyEither()
        }
        val watchingState: Either<Unit, SharingStatus> =
            guardian.flatMap { model -> eitherOf(sharingStatusOf(model)) }
        // Every sharing status shows the hint except the one with ordinal 13.
        val watchingStateHintVisible = watchingState.map { status -> status.ordinal != 13 }
        val isGuardianSharingLocation: Boolean = guardian.fold({ false }, { model -> model.isGuardianSharing })

        // copy is called with positional arguments, so their meaning depends on the parameter
        // order of ForeverSharingViewState. Reordering that constructor silently changes which
        // fields these values fill.
        viewModel.stateHolder.stateFlowFor(ForeverSharingViewState::class).value =
            viewModel.stateHolder.stateFlowFor(ForeverSharingViewState::class).value.copy(
                false,
                isLoading2,
                foreverSharingStarted
            )
        // isGuardianLoaded is set to true on every emission, Left included. canFollowGuardian is
        // true exactly when a last location could be derived.
        viewModel.stateHolder.stateFlowFor(AcceptedGuardianViewState::class).value =
            viewModel.stateHolder.stateFlowFor(AcceptedGuardianViewState::class).value.copy(
                isCallVisible = isCallVisible,
                isForeverSharingVisible = isForeverSharingVisible,
                isGuardianLoaded = true,
                guardian = guardian,
                lastLocation = lastLocation,
                presenceInfo = presenceInfo,
                watchingStateHintVisible = watchingStateHintVisible,
                watchingState = watchingState,
                isGuardianSharingLocation = isGuardianSharingLocation,
                isFollowingGuardian = guardian.fold({ false }, { model -> model.isFollowing }),
                canFollowGuardian = lastLocation.isRight(),
            )
        val directionState = viewModel.stateHolder.stateFlowFor(DirectionViewState::class).value
        // The Maps check runs only when a last location exists. Otherwise the field becomes Left
        // without querying the installed apps.
        val isSupportedAppsAvailable = lastLocation
            .map { viewModel.googleDirection.isGoogleMapsInstalled().toEither() }
            .getOrElse { emptyEither() }
        viewModel.stateHolder.stateFlowFor(DirectionViewState::class).value =
            directionState.copy(
                isSupportedAppsAvailable = isSupportedAppsAvailable,
                directionCTA = eitherOf(buildDirectionCta()),
            )
    }

    // Location problems take precedence over the sharing and safety states.
    private fun sharingStatusOf(guardian: GuardianUiModel): SharingStatus? {
        // The checks run in sequence and the first match wins. A sharing guardian with a Pending
        // location status reports permissions denied even if power saver is also on.
        if (guardian.isGuardianSharing &&
            locationStatus(guardian.presence).fold({ false }, { status -> status == LocationStatus.Pending })
        ) {
            return SharingStatus.LOCATION_PERMISSIONS_DENIED
        }
        // Take a sharing guardian with power saver on. Accuracy 150 returns the low-accuracy
        // status here, while accuracy 50, or no known location, falls through to the plain
        // power-saver status below.
        if (guardian.isGuardianSharing && isPowerSaverEnabled(guardian.presence) &&
            locationOf(guardian.presence).map { location -> location.accuracy > 100L }.getOrElse { false }
        ) {
            return SharingStatus.POWER_SAVER_ENABLED_LOW_ACCURACY
        }
        if (guardian.isGuardianSharing && isPowerSaverEnabled(guardian.presence)) {
            return SharingStatus.POWER_SAVER_ENABLED
        }
        if (guardian.isGuardianSharing &&
            locationStatus(guardian.presence).fold({ false }, { status -> status == LocationStatus.Unavailable })
        ) {
            return SharingStatus.LOCATION_TURNED_OFF
        }
        if (guardian.isGuardianSharing &&
            locationStatus(guardian.presence).fold({ false }, { status -> status == LocationStatus.Inactive })
        ) {
            return SharingStatus.LOCATION_SETTINGS_UNKNOWN
        }
        // This is reached only when no location problem applies, including every guardian who is
        // not sharing. Emergencies come first, then active sharing, then forever sharing. For
        // example, a user not feeling safe whose guardian is not in an emergency skips the first
        // two branches. When nothing matches, the null becomes Left in updateStates.
        return when {
            guardian.isUserNotFeelingSafe() && guardian.isInEmergency() -> SharingStatus.BOTH_NOT_FEELING_SAFE
            guardian.isInEmergency() -> SharingStatus.GUARDIAN_NOT_FEELING_SAFE
            guardian.isUserActiveSharing() && guardian.isWatchingOverMe() -> SharingStatus.BOTH_ACTIVE_SHARING
            guardian.isWatchingOverMe() -> SharingStatus.GUARDIAN_ACTIVE_SHARING
            guardian.isUserActiveSharing() -> SharingStatus.USER_ACTIVE_SHARING
            guardian.isUserSharingForever() && guardian.isGuardianSharingForever() -> SharingStatus.BOTH_FOREVER_SHARING
            guardian.isUserSharingForever() -> SharingStatus.USER_FOREVER_SHARING
            guardian.isGuardianSharingForever() -> SharingStatus.GUARDIAN_FOREVER_SHARING
            else -> null
        }
    }

    /**
     * The first line holds the directions label, uppercased with the default locale and ended by
     * appendLine. The second line holds the open-maps text at 80% of the normal size.
     */
    private fun buildDirectionCta(): CharSequence {
        return buildSpannedString {
            appendLine(
                viewModel.stringProvider.getString(R.string.get_directions).toString().toUpperCase()
            )
            inSpans(RelativeSizeSpan(0.8f)) {
                append(viewModel.stringProvider.getString(R.string.open_google_maps))
            }
        }
    }
}
