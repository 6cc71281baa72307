/*
 * Sets up background location work in a fixed order: a one-time update, then a location fetch that
 * also serves as the battery-optimization check, then periodic updates, then activity transition
 * monitoring. A failing step is logged or turned into a view effect rather than ending the run.
 * All the outcomes, along with the user, guardians and place count, go to the final state handler
 * at the end.
 */
package app.home.viewmodel

import app.maybe.mapFailureToUnit as normalizeResult
import app.effect.GuardiansViewState
import app.effect.UserViewState
import app.effect.ViewEffect
import app.guardians.mapping.logLocation
import app.sync.scheduler.state.SchedulerState as ScheduleError
import app.places.troubleshoot.get
import core.result.toEither
import app.guardians.mapping.logError
import arrow.core.Either
import arrow.core.toOption

internal class ScheduleBackgroundLocationUpdates(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        viewModel.scheduler.scheduleOneTimeLocationUpdate()
        val result = viewModel.scheduler.fetchLocation().toEither()
        logLocation("HomeViewModel", "background optimization result $result")
        // A Left asks the user to lift battery optimizations, passing its resolution, and skips
        // periodic scheduling entirely.
        when (result) {
            is Either.Right -> handleActivityResult(viewModel.scheduler.schedulePeriodicLocationUpdate().toEither())
            is Either.Left -> viewModel.notifyViewEvent(ViewEffect.ShowRequestIgnoreBatteryOptimizations(result.value.resolution))
        }
        // Transition monitoring is attempted whatever the fetch result was; this flag records
        // whether it started.
        var activityMonitorStarted = false
        when (val monitorResult = viewModel.scheduler.registerActivityTransitions().toEither()) {
            is Either.Right -> {
                logLocation("HomeViewModel", "Activity transitions monitor started")
                activityMonitorStarted = true
            }
            is Either.Left -> logLocation(
                "HomeViewModel",
                "Error starting activity transitions monitor ${monitorResult.value}",
            )
        }
        // `result` here is the battery-optimization check, not the periodic scheduling outcome.
        viewModel.handleFinalState(
            viewModel.stateHolder.get(UserViewState::class).value.user.toOption(),
            viewModel.stateHolder.get(GuardiansViewState::class).value.guardians.toOption(),
            result,
            viewModel.placesMaintenance.countPlaces(),
            activityMonitorStarted.toOption(),
        )
    }

    /**
     * Only a PassiveLocationScheduleError is logged and reported; success and every other schedule
     * error are dropped silently.
     */
    private fun handleActivityResult(result: Either<ScheduleError, Unit>) {
        when (result) {
            is Either.Right -> {
                // Ignore
            }
            is Either.Left -> {
                val error = result.value
                if (error is ScheduleError.PassiveLocationScheduleError) {
                    val info = error.userLocationError
                    logError("PassiveLocationScheduleError", info.toString())
                    viewModel.reportLocationError(info)
                }
            }
        }
    }
}
