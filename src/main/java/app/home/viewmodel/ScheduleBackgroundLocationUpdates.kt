package app.home.viewmodel

import app.maybe.mapFailureToUnit as normalizeResult
import app.effect.GuardiansViewState
import app.effect.UserViewState
import app.effect.ViewEffect
import app.guardians.mapping.logLocation
import app.location.scheduler.ScheduleError
import app.guardians.mapping.logError
import arrow.core.Either
import arrow.core.toOption

internal class ScheduleBackgroundLocationUpdates(private val viewModel: HomeViewModel) {

    /**
     * Periodic updates are scheduled only after the one-time update succeeds. A Left asks the user
     * to lift battery optimizations instead.
     */
    suspend operator fun invoke() {
        val result = viewModel.scheduler.scheduleOneTimeLocationUpdate()
        logLocation("HomeViewModel", "background optimization result $result")
        when (result) {
            is Either.Right -> handleActivityResult(viewModel.scheduler.schedulePeriodicLocationUpdate())
            is Either.Left -> viewModel.notifyViewEvent(ViewEffect.ShowRequestIgnoreBatteryOptimizations(result.value.resolution))
        }
        // The activity monitor is registered whatever the scheduling outcome. A failure is only
        // logged, and the flag is passed on to the final state.
        var activityMonitorStarted = false
        when (val monitorResult = viewModel.scheduler.registerActivityTransitions()) {
            is Either.Right -> {
                logLocation("HomeViewModel", "Activity transitions monitor started")
                activityMonitorStarted = true
            }
            is Either.Left -> logLocation(
                "HomeViewModel",
                "Error starting activity transitions monitor ${monitorResult.value}",
            )
        }
        // `result` here is the one-time scheduling outcome, not the periodic one.
        viewModel.handleFinalState(
            viewModel.locationSharing,
            viewModel.stateHolder.get(UserViewState::class).value.user.toOption(),
            viewModel.stateHolder.get(GuardiansViewState::class).value.guardians.toOption(),
            result,
            viewModel.useCase.execute(),
            normalizeResult(viewModel.placesMaintenance.execute(Unit)),
            activityMonitorStarted.toOption(),
        )
    }

    private fun handleActivityResult(result: Either<ScheduleError, Unit>) {
        when (result) {
            is Either.Right -> {
                // Ignore
            }
            is Either.Left -> {
                val error = result.value
                // Only Failed errors are logged and reported. Other ScheduleError cases are
                // dropped.
                if (error is ScheduleError.Failed) {
                    val info = error.error
                    logError("PassiveLocationScheduleError", info.toString())
                    viewModel.reportLocationError(info)
                }
            }
        }
    }
}
