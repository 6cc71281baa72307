/*
 * Runs the home screen's startup: it loads the user, and if that fails it reports the failure,
 * ends the session and stops. Otherwise it stores the user and starts network monitoring. It then
 * relaunches the guardians, location, start, device-status and saved-places jobs, fires one-off
 * data loads, and finally shows the intro if the intro check fails.
 */
package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import app.analytics.Screen.HomeScreen
import app.effect.UserViewState
import app.guardians.map2.onLocationError
import app.guardian.stream.onLocationReady
import app.guardian.stream.onStreamOk
import app.guardians.mapping.logLocation
import app.ui.model.UiModelMappers
import com.bradanix.home.R
import core.result.Result
import core.result.toResult
import app.home.viewmodel.GuardianListFlow as GuardiansUpdatesFlow
import app.home.viewmodel.LocationStreamErrorHandler as LocationErrorCoroutine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class StartCoroutine(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        val user = when (val userResult = viewModel.getUserUseCase.execute(Unit).toResult()) {
            is Result.Success -> UiModelMappers.toUserUiModel(userResult.value)

            is Result.Failure -> {
                logLocation("HomeViewModel", "Error loading user ${userResult.value}")
                viewModel.profileTracker.reportProfileLoadFailed(
                    message = userResult.value.message ?: "Unknown error",
                    source = HomeScreen,
                )
                // Without a user the session is ended and the user is sent to logout.
                when (val endResult = viewModel.endSessionUseCase.execute(Unit).toResult()) {
                    is Result.Success -> viewModel.navigate(R.id.action_logout)
                    is Result.Failure -> logLocation("HomeViewModel", "Error ending session${endResult.value}")
                }
                // Returning here skips every job below, including the saved-places stream that
                // needs the user's id.
                return
            }
        }

        viewModel.stateHolder.stateFlowFor(UserViewState::class).value =
            viewModel.stateHolder.stateFlowFor(UserViewState::class).value.copy(
                user = user,
            )
        viewModel.networkMonitor.start()

        // Each stored job is cancelled before it is replaced, so running this again leaves no
        // duplicate collector on the same stream.
        viewModel.guardiansJob?.cancel()
        // catch sits above onEach, so it handles only errors from the guardians stream; an
        // exception thrown while updating state or running the walkthrough action is not caught
        // here, and flowOn moves both steps onto the IO dispatcher.
        viewModel.guardiansJob = GuardiansUpdatesFlow(viewModel.observeGuardiansUseCase(Unit), viewModel)
            .catch { GuardianRefreshErrorHandler().handle(it) }
            .onEach { viewModel.updateGuardiansState(it); ForeverShareWalkThroughAction(viewModel, it)() }
            .flowOn(viewModel.ioDispatcher)
            .launchIn(viewModel.viewModelScope)

        logLocation("HomeViewModel", "getUserCurrentLocation")
        viewModel.locationTracker.restartMonitoring()
        viewModel.locationJob?.cancel()
        // Location states are split by kind, so errors, ready and stream-ok states each go to
        // their own handler, all on the location dispatcher.
        viewModel.locationJob = viewModel.locationTracker.stateFlow()
            .onLocationError { LocationErrorCoroutine(viewModel)(it) }
            .onLocationReady { OnLocationReady(viewModel)() }
            .onStreamOk { LocationSharingEventsCoroutine(viewModel)() }
            .flowOn(viewModel.locationDispatcher)
            .launchIn(viewModel.viewModelScope)


        viewModel.startJob?.cancel()
        viewModel.startJob = viewModel.launchInScope { StartJobCoroutine(viewModel)() }

        viewModel.deviceStatusJob?.cancel()
        viewModel.deviceStatusJob = viewModel.safetyStateReader.asFlow()
            .onEach { AppStateObserverContinuation(viewModel).invokeSuspend(it) }
            .flowOn(viewModel.ioDispatcher)
            .launchIn(viewModel.viewModelScope)

        // The jobs for this load and the follow-up load are not stored, so a later restart does
        // not cancel them.
        viewModel.launchInScope { InitialDataCoroutine(viewModel)() }

        viewModel.savedPlacesJob?.cancel()
        // Saved places are observed for the loaded user's id, so this stream can only start after
        // a successful user load.
        viewModel.savedPlacesJob = SavedPlacesFlow(viewModel.observeSavedPlacesUseCase(user.userId), viewModel)
            .onEach { SavedPlacesCoroutine(viewModel)(it) }
            .flowOn(viewModel.ioDispatcher)
            .launchIn(viewModel.viewModelScope)

        viewModel.launchInScope { FollowUpDataCoroutine(viewModel)() }

        // If checkIntro fails, the intro is shown.
        when (viewModel.checkIntro()) {
            is Result.Success -> Unit
            is Result.Failure -> viewModel.showIntro()
        }
    }
}
