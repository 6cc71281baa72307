package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import app.analytics.HomeScreen
import app.effect.UserViewState
import app.guardian.onLocationError
import app.guardian.stream.onLocationReady
import app.guardian.stream.onStreamOk
import app.guardians.mapping.logLocation
import app.ui.model.UiModelMappers
import com.bradanix.home.R
import core.result.Result
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class StartCoroutine(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        val user = when (val userResult = viewModel.getUserUseCase.execute(Unit)) {
            is Result.Success -> UiModelMappers.toUserUiModel(userResult.value)

            is Result.Failure -> {
                logLocation("HomeViewModel", "Error loading user ${userResult.value}")
                viewModel.profileTracker.reportProfileLoadFailed(
                    reason = userResult.value.message ?: "Unknown error",
                    screen = HomeScreen.route,
                )
                // Without a user the session is ended and the user is sent to logout.
                when (val endResult = viewModel.endSessionUseCase.execute(Unit)) {
                    is Result.Success -> viewModel.navigate(R.id.action_logout)
                    is Result.Failure -> logLocation("HomeViewModel", "Error ending session${endResult.value}")
                }
                // Returning here skips all state updates, monitors and jobs below. If ending the
                // session fails, there is no navigation either.
                return
            }
        }

        // The signed-in user is written before any job starts, so collectors launched below
        // already see it.
        viewModel.stateHolder.stateFlowFor(UserViewState::class).value =
            viewModel.stateHolder.stateFlowFor(UserViewState::class).value.copy(
                user = user,
                isSignedIn = true,
                isLoading = true,
                userHasAllInfo = true,
            )
        viewModel.introManager.prepare()
        viewModel.networkMonitor.start()
        viewModel.telephonyMonitor.start()
        if (viewModel.syncOnStart.get()) {
            viewModel.syncUseCase.execute(Unit)
        }

        // Each job is cancelled before it is replaced, so calling start again never leaves two
        // collectors on one stream.
        viewModel.guardiansJob?.cancel()
        // catch sits before onEach, so it handles upstream errors only; an exception thrown by
        // GuardiansUpdatesCoroutine escapes it. flowOn also moves onEach onto ioDispatcher.
        viewModel.guardiansJob = GuardiansUpdatesFlow(viewModel.observeGuardiansUseCase(Unit), viewModel)
            .catch { GuardiansUpdatesErrorCoroutine()(this, it) }
            .onEach { GuardiansUpdatesCoroutine(viewModel)(it) }
            .flowOn(viewModel.ioDispatcher)
            .launchIn(viewModel.viewModelScope)

        logLocation("HomeViewModel", "getUserCurrentLocation")
        // The tracker is started before its locations are collected.
        viewModel.locationTracker.start()
        viewModel.locationJob?.cancel()
        viewModel.locationJob = viewModel.locationTracker.locations()
            .onLocationError { LocationErrorCoroutine(viewModel)(it) }
            .onLocationReady { LocationReadyCoroutine(viewModel)(it) }
            .onStreamOk { LocationSharingEventsCoroutine(viewModel)() }
            .flowOn(viewModel.locationDispatcher)
            .launchIn(viewModel.viewModelScope)

        viewModel.activityMonitor.start()
        viewModel.permissionsChecker.check()

        viewModel.startJob?.cancel()
        viewModel.startJob = viewModel.launchInScope { StartJobCoroutine(viewModel)() }

        viewModel.deviceStatusJob?.cancel()
        viewModel.deviceStatusJob = viewModel.deviceStatusRepository.observe()
            .onEach { DeviceStatusCoroutine(viewModel)(it) }
            .flowOn(viewModel.ioDispatcher)
            .launchIn(viewModel.viewModelScope)

        // This launch is not kept in a job, so a later start neither cancels nor replaces it.
        viewModel.launchInScope { InitialDataCoroutine(viewModel)() }

        viewModel.savedPlacesJob?.cancel()
        // Saved places are observed for the user loaded above.
        viewModel.savedPlacesJob = SavedPlacesFlow(viewModel.observeSavedPlacesUseCase(user.id), viewModel)
            .onEach { SavedPlacesCoroutine(viewModel)(it) }
            .flowOn(viewModel.ioDispatcher)
            .launchIn(viewModel.viewModelScope)

        viewModel.launchInScope { FollowUpDataCoroutine(viewModel)() }

        viewModel.telephonyJob?.cancel()
        viewModel.telephonyJob = TelephonyEventsFlow(viewModel.telephonyMonitor.events())
            .onEach { TelephonyEventsCoroutine(viewModel)(it) }
            .flowOn(viewModel.ioDispatcher)
            .launchIn(viewModel.viewModelScope)

        // If checkIntro fails, the intro is shown and the feature flag is never read.
        when (viewModel.checkIntro()) {
            is Result.Success -> {
                // A failed lookup counts as disabled.
                val enabled = when (val flagResult = viewModel.featureFlagUseCase.execute()) {
                    is Result.Success -> flagResult.value
                    is Result.Failure -> false
                }
                viewModel.applyFeatureFlag(enabled)
            }

            is Result.Failure -> viewModel.showIntro()
        }
        // The jobs above only launch collection, so this point does not mean any stream has
        // delivered data. It is never reached when the user fails to load.
        viewModel.onStartFinished()
        viewModel.startFinishedSignal.send()
    }
}
