package app.guardians.accepted.sheet

import android.text.style.RelativeSizeSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.getOrElse
import app.maybe.fromNullable as eitherOf
import app.maybe.unitMaybe as emptyEither
import com.common.either.filterNotNull
import app.maybe.fromOption
import com.bradanix.extensions.isPowerSaverEnabled
import com.bradanix.extensions.locationMapper
import com.bradanix.extensions.locationOf
import com.bradanix.extensions.locationStatus
import app.guardians.map2.mapSuspend
import com.bradanix.list.R
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.SharingStatus
import com.bradanix.list.presentation.model.guardianMapper
import app.location.LocationStatus
import com.bradanix.profile.data.mapping.userMapper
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
     * launchIn returns at once, and collection lasts as long as scope. Each emission updates the
     * states synchronously, then starts three independent IO jobs that all get the same value.
     */
    suspend fun invokeSuspend() {
        viewModel
            .guardianFlow(guardian.id)
            .map { option ->
                mapSuspend(fromOption(option)) { profile ->
                    guardianMapper(
                        userMapper(viewModel.configuration),
                        locationMapper(viewModel.configuration)
                    )(profile)
                }
            }
            .map { guardian -> filterNotNull(guardian.map { value -> value }) }
            .onEach { guardian: Either<Unit, GuardianUiModel> -> updateStates(guardian) }
            .onEach { guardian: Either<Unit, GuardianUiModel> -> viewModel.launchIo { viewModel.calculateDistance(guardian) } }
            .onEach { guardian: Either<Unit, GuardianUiModel> ->
                viewModel.launchIo {
                    viewModel.findGuardianAddress(
                        guardian
                    )
                }
            }
            .onEach { guardian: Either<Unit, GuardianUiModel> ->
                viewModel.launchIo {
                    viewModel.startFollowingGuardian(
                        guardian
                    )
                }
            }
            .launchIn(scope)
    }

    private fun updateStates(guardian: Either<Unit, GuardianUiModel>) {
        // Loading is shown while the user is neither sharing nor flagged as not feeling safe. An
        // empty guardian gives false.
        val isLoading2: Boolean = guardian
            .map { model -> !model.isUserSharing() && !model.isUserNotFeelingSafe() }
            .getOrElse { false }
        val foreverSharingStarted: Boolean =
            guardian.map { model -> model.isUserForever() }.getOrElse { false }
        val isForeverSharingVisible: Boolean =
            guardian.map { model -> model.isForeverSharingVisible }.getOrElse { false }
        val isCallVisible: Boolean =
            guardian.map { model -> model.isGuardianSharing() }.getOrElse { false }
        val lastLocation = guardian.flatMap { model -> model.lastLocation() }
        // Presence is exposed only while the guardian shares. Otherwise it stays empty even when
        // present.
        val presenceInfo = guardian.flatMap { model ->
            if (model.isGuardianSharing()) eitherOf(model.presence) else emptyEither()
        }
        val watchingState: Either<Unit, SharingStatus> =
            filterNotNull(guardian).flatMap { model -> eitherOf(sharingStatusOf(model)) }
        // Every sharing status shows the hint except the one with ordinal 13.
        val watchingStateHintVisible = watchingState.map { status -> status.ordinal != 13 }
        val isGuardianSharingLocation: Boolean = guardian.fold({ false }, { model -> model.isGuardianSharing() })

        // The copy arguments are positional, so they follow the declaration order of
        // ForeverSharingViewState.
        viewModel.stateHolder.stateFlowFor(ForeverSharingViewState::class).value =
            viewModel.stateHolder.stateFlowFor(ForeverSharingViewState::class).value.copy(
                false,
                isLoading2,
                foreverSharingStarted
            )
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
            )
        val directionState = viewModel.stateHolder.stateFlowFor(DirectionViewState::class).value
        // The apps check runs only when a last location exists. Otherwise the availability stays
        // empty.
        val isSupportedAppsAvailable = lastLocation
            .map { viewModel.directionsAppsChecker.isSupportedAppsAvailable() }
            .getOrElse { emptyEither() }
        viewModel.stateHolder.stateFlowFor(DirectionViewState::class).value =
            directionState.copy(
                isSupportedAppsAvailable = isSupportedAppsAvailable,
                directionCTA = eitherOf(buildDirectionCta()),
            )
    }

    // Location problems take precedence over the sharing and safety states.
    private fun sharingStatusOf(guardian: GuardianUiModel): SharingStatus? {
        if (guardian.isGuardianSharing() &&
            locationStatus(guardian.presence).fold({ false }, { status -> status == LocationStatus.PermissionsDenied })
        ) {
            return SharingStatus.LOCATION_PERMISSIONS_DENIED
        }
        // This check must stay ahead of the plain power-saver check below, which would otherwise
        // catch it first. Accuracy above 100 counts as low, and a missing location falls through
        // to POWER_SAVER_ENABLED.
        if (guardian.isGuardianSharing() && isPowerSaverEnabled(guardian.presence) &&
            locationOf(guardian.presence).map { location -> location.accuracy > 100L }.getOrElse { false }
        ) {
            return SharingStatus.POWER_SAVER_ENABLED_LOW_ACCURACY
        }
        if (guardian.isGuardianSharing() && isPowerSaverEnabled(guardian.presence)) {
            return SharingStatus.POWER_SAVER_ENABLED
        }
        if (guardian.isGuardianSharing() &&
            locationStatus(guardian.presence).fold({ false }, { status -> status == LocationStatus.Disabled })
        ) {
            return SharingStatus.LOCATION_TURNED_OFF
        }
        if (guardian.isGuardianSharing() &&
            locationStatus(guardian.presence).fold({ false }, { status -> status == LocationStatus.Unknown })
        ) {
            return SharingStatus.LOCATION_SETTINGS_UNKNOWN
        }
        // Order matters: combined states are tested before single ones, and not feeling safe wins
        // over any kind of sharing. No match gives null, which leaves the watching state empty.
        return when {
            guardian.isUserNotFeelingSafe() && guardian.isGuardianNotFeelingSafe() -> SharingStatus.BOTH_NOT_FEELING_SAFE
            guardian.isGuardianNotFeelingSafe() -> SharingStatus.GUARDIAN_NOT_FEELING_SAFE
            guardian.isUserSharing() && guardian.isGuardianActiveSharing() -> SharingStatus.BOTH_ACTIVE_SHARING
            guardian.isGuardianActiveSharing() -> SharingStatus.GUARDIAN_ACTIVE_SHARING
            guardian.isUserSharing() -> SharingStatus.USER_ACTIVE_SHARING
            guardian.isUserForever() && guardian.isGuardianForever() -> SharingStatus.BOTH_FOREVER_SHARING
            guardian.isUserForever() -> SharingStatus.USER_FOREVER_SHARING
            guardian.isGuardianForever() -> SharingStatus.GUARDIAN_FOREVER_SHARING
            else -> null
        }
    }

    private fun buildDirectionCta(): CharSequence {
        return buildSpannedString {
            // The first line is the upper-cased title. The second line is drawn at 0.8 of the
            // surrounding text size.
            appendLine(
                viewModel.stringProvider.getString(R.string.get_directions).toString().toUpperCase()
            )
            inSpans(RelativeSizeSpan(0.8f)) {
                append(viewModel.stringProvider.getString(R.string.open_google_maps))
            }
        }
    }
}
