/*
 * Builds and starts a countdown for the missed-call wait. Every second, the remaining time is
 * formatted into the timer state. On expiry, the state is marked timed out, a login failure is
 * logged for the pending place if there is one, and the view returns to idle. The timer is stored
 * on the view model before it starts.
 */
package auth.presentation

import app.analytics.auth.LoginMethod
import app.guardians.mapping.logLocation

class StartTimer(
    private val viewModel: AuthViewModel,
    private val missedCallTimeoutyMillis: Long
){
    fun start() {
        val onTickCallback : (Long) -> Unit = { remainingTime: Long ->
            logLocation("AuthViewModel", "Countdown remainingTime : $remainingTime")
            viewModel.statesHolder.updateStateFlowFor<TimerViewState> {
                val timerString = viewModel.formatSeconds(remainingTime)
                it.copy(timer = timerString)
            }
        }
        val onFinishCallback : () -> Unit = {
            viewModel.statesHolder.updateStateFlowFor<TimerViewState> {
                val timerString = viewModel.formatSeconds(0L)
                // Builds a new state rather than copying the old one, so any other fields go back
                // to their defaults.
                TimerViewState(isStarted = false, timedOut = true, timer = timerString)
            }
            viewModel.pendingPlaceState.map {
                viewModel.authAnalytics.logLoginFailed(
                    LoginMethod.MobileNumber, it,
                    1000, "Missed call timeout on client")
            }
            viewModel.notifyViewEvent(AuthEffect.Idle)
        }

        val  remainingTimeTimer = RemainingTimeTimer(
            onTickCallback,
            onFinishCallback, missedCallTimeoutyMillis, 1000L,
            missedCallTimeoutyMillis, 1000L
        )
        viewModel.timer = remainingTimeTimer
        remainingTimeTimer.start()
    }
}
