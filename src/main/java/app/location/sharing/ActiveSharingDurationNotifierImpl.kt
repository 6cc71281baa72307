/*
 * Posts a "still running" notification while active sharing runs, driven by notifierTimerLoop on a
 * job launched in the caller's scope. start stores the request in stateResult, cancels any earlier
 * timer, resets the counter and launches the loop. Each tick reads stateResult, posts the
 * notification and bumps the counter. shouldNotify ends the loop once the count reaches 2. cancel
 * stops the job and clears the counter and the stored request, so a later start with the same
 * request begins a new timer.
 */
package app.location.sharing

import android.content.Context
import androidx.core.app.NotificationCompat
import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import core.result.emptyResult
import app.guardians.mapping.logLocation
import app.notifications.NotificationHelper
import core.result.Result
import core.result.successOf
import com.bradanix.safety.R
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * @see [ActiveSharingDurationNotifier]
 */
class ActiveSharingDurationNotifierImpl(
    private val context: Context,
    private val coroutineContextProvider: CoroutineContexts,
    private val notifications: NotificationHelper
): ActiveSharingDurationNotifier {

    companion object {
        private const val NOTIFICATION_ID = 1005
    }

    private var timerJob: Job? = null
    private val notifInterval = TimeUnit.HOURS.toMillis(1)
    /**
     * cancel resets this to emptyResult, so the equality check in start no longer matches after a
     * cancel.
     */
    private var stateResult: Result<Unit, ActiveSafetyRequest> = emptyResult()
    private val notificationCount = AtomicInteger(0)

    override fun start(scope: CoroutineScope, state: ActiveSafetyRequest) {
        val currentResult = stateResult
        // A repeat start with an equal request returns early and leaves the running timer and its
        // count as they are.
        if (currentResult is Result.Success && currentResult.value == state) return

        stateResult = successOf(state)
        // The old loop is cancelled and the count reset, so the new request gets a fresh run of
        // notifications.
        timerJob?.cancel()
        notificationCount.set(0)
        timerJob = scope.startJob(coroutineContextProvider.computeContext) {
            // With a one-hour interval and a limit of 2, the count goes 0 to 1 after about an hour
            // and 1 to 2 after about two hours, and then the loop ends.
            notifierTimerLoop(notifInterval, ::shouldNotify) {
                logLocation("ActiveSharingDurationNotifier", "Interval passed notifying user")
                // Interval passed notify user
                val stateResult = when (val res = stateResult) {
                    is Result.Success -> res.value
                    // State must be initialized by now.
                    is Result.Failure -> ActiveSafetyRequest.ManualRequest
                }
                notifications.showWithoutCategory(NOTIFICATION_ID, NotificationHelper.ChannelSpec.DefaultChannel) {
                    setStyle(NotificationCompat.BigTextStyle())
                    setAutoCancel(true)
                    // Both branches pick the same strings, so the title and the text do not depend
                    // on the kind of request.
                    setContentTitle(context.getString(when (stateResult) {
                        ActiveSafetyRequest.ManualRequest, ActiveSafetyRequest.AutoRequest ->
                            R.string.active_sharing_still_running_title

                        is ActiveSafetyRequest.VolunteerRequest ->
                            R.string.active_sharing_still_running_title
                    }))

                    setContentText(context.getString(when (stateResult) {
                        ActiveSafetyRequest.ManualRequest, ActiveSafetyRequest.AutoRequest ->
                            R.string.active_sharing_still_running_msg

                        is ActiveSafetyRequest.VolunteerRequest ->
                            R.string.active_sharing_still_running_msg
                    }))
                    // The second post reuses NOTIFICATION_ID, so it replaces the first one, and
                    // with this flag it does not alert again while the first is still showing.
                    setOnlyAlertOnce(true)
                }
                notificationCount.incrementAndGet()
            }
        }
    }

    /**
     * Checked before each wait, so at most two notifications are posted per start.
     */
    private fun shouldNotify(): Boolean = notificationCount.get() < 2

    override fun cancel() {
        timerJob?.cancel()
        notificationCount.set(0)
        stateResult = emptyResult()
    }
}
