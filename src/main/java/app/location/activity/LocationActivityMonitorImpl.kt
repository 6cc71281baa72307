/*
 * Registers activity transition updates through the Play services activity recognition client
 * after a permission check, and also exposes that check on its own. startMonitoringActivity first
 * checks the permission, then builds enter and exit transitions for five activity types, then
 * sends a single request and suspends until it completes. Each stage that fails is mapped to an
 * ActivityMonitorResult inside an either block, so the first Left stops the later stages.
 */
package app.location.activity

import android.app.PendingIntent
import android.content.Context
import app.mapping.awaitTask
import app.common.mapping.checkActivityRecognitionPermission
import app.state.Empty2
import app.state.Idle
import arrow.core.Either
import arrow.core.computations.either
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity

public class LocationActivityMonitorImpl(private val context: Context) : ActivityMonitor {
    override suspend fun startMonitoringActivity(receivingIntent: PendingIntent): Either<ActivityMonitorResult, Unit> {
        val result = context.checkActivityRecognitionPermission()
        // Any Left from the permission check becomes Unavailable, and its Idle value is dropped.
        if (result !is Either.Right) {
            return Either.Left(ActivityMonitorResult.Unavailable)
        }
        val state = result.value
        return either {
            // Five activities with two transitions each give a list of ten; anything thrown while
            // building becomes UnknownError, and bind returns it before any request is sent.
            val transitions = when (val transitionsResult = Either.catch {
                buildTransitions(DetectedActivity.IN_VEHICLE) +
                    buildTransitions(DetectedActivity.ON_BICYCLE) +
                    buildTransitions(DetectedActivity.RUNNING) +
                    buildTransitions(DetectedActivity.WALKING) +
                    buildTransitions(DetectedActivity.STILL)
            }) {
                is Either.Right -> Either.Right(transitionsResult.value)
                is Either.Left -> Either.Left(ActivityMonitorResult.UnknownError(transitionsResult.value))
            }.bind()

            val requestResult = Either.catch {
                val request = ActivityTransitionRequest(transitions)
                // Errors thrown here, including while awaiting the task, are caught and turned
                // into UnknownError below.
                ActivityRecognition.getClient(context).requestActivityTransitionUpdates(request, receivingIntent).awaitTask()
            }
            // A failed registration is reported to the caller as UnknownError.
            when (requestResult) {
                is Either.Right -> Either.Right(Unit)
                is Either.Left -> Either.Left(ActivityMonitorResult.UnknownError(requestResult.value))
            }.bind()
        }
    }

    /**
     * Returns the permission result unchanged, unlike startMonitoringActivity, which maps any Left
     * to Unavailable.
     */
    override suspend fun checkAvailability(): Either<Idle, Empty2> =
            context.checkActivityRecognitionPermission()

    /**
     * Builds one transition, where transition is the enter or exit constant passed by
     * buildTransitions.
     */
    fun buildTransition(activity: Int, transition: Int) =
            ActivityTransition.Builder()
                .setActivityType(activity)
                .setActivityTransition(transition)
                .build()

    /**
     * Builds the enter and exit transitions for [activity].
     */
    fun buildTransitions(activity: Int): List<ActivityTransition> = listOf(
        buildTransition(activity, ActivityTransition.ACTIVITY_TRANSITION_ENTER),
        buildTransition(activity, ActivityTransition.ACTIVITY_TRANSITION_EXIT)
    )
}
