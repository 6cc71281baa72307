/*
 * Receives activity recognition results, logs every transition event, and acts only on the last
 * one. For that event it launches ProcessTransitionResultCoroutine, which maps and saves it
 * through this handler's public processActivityTransition and dateTimeDisplayFormatter. It then
 * schedules a one-time location update worker to run three hours later, carrying the event's type,
 * transition and elapsed real-time nanos.
 */
package app.safety.activity

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import app.core.mapping.describeActivity
import app.guardians.mapping.logLocation
import app.coroutines.CoroutineContexts
import app.coroutines.startJob as launchTask
import app.location.activity2.ActivityTransitionHandler
import app.logging.logDebug
import app.time.relative.DateFormatter
import app.work.WorkScheduler
import arrow.core.Some
import arrow.core.toOption
import com.google.android.gms.location.ActivityTransitionResult
import com.bradanix.safety.sync.workers.ActivityTransitionLocationUpdateWorker
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ActivityTransitionHandlerImpl constructor(
    val coroutineContextProvider: CoroutineContexts,
    val workScheduler: WorkScheduler,
    val processActivityTransition: ActivityTransitionHandler,
    val dateTimeDisplayFormatter: DateFormatter
) : TransitionResultCallback, CoroutineScope {

    /**
     * Coroutines started from this handler run on the provider's uiContext through this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(coroutineContextProvider.uiContext)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun handleTransitionResult(result: ActivityTransitionResult) {
        // All activity transitions
        val transitionsReceived = result.transitionEvents
            .map { it.describeActivity() }
        logLocation("ActivityTransitionHandler", "Activity transitions $transitionsReceived")
        logDebug("ActivityTransition", "Transition events $transitionsReceived")

        // An empty event list gives null, which toOption turns into None, so nothing is launched
        // or scheduled.
        val lastTransition = result.transitionEvents
            .lastOrNull()
            .toOption()
        logLocation("ActivityTransitionHandler", "Last transition event ${lastTransition.orNull()?.describeActivity()}")

        // Earlier events in the same result are only logged. Only the last event is saved and
        // drives the worker.
        if (lastTransition is Some) {
            launchTask {
                ProcessTransitionResultCoroutine(this@ActivityTransitionHandlerImpl, lastTransition.value).process()
            }
            // The worker reads these three keys from its input data. Delay, type and unique name
            // are fixed here.
            val request = OneTimeWorkRequestBuilder<ActivityTransitionLocationUpdateWorker>()
                .setInitialDelay(3, TimeUnit.HOURS)
                .setInputData(
                    Data.Builder()
                        .putAll(
                            mapOf(
                                "type" to lastTransition.value.activityType,
                                "transition" to lastTransition.value.transitionType,
                                "elapsedRealtimeNanos" to lastTransition.value.elapsedRealTimeNanos
                            )
                        )
                        .build()
                )
                .build()

            // With APPEND under this fixed name, a new request is queued after any existing chain
            // of that name rather than replacing it.
            workScheduler.enqueueUniqueWork(
                request, "activity_transition_location_update",
                ExistingWorkPolicy.APPEND
            )
        }
    }
}
