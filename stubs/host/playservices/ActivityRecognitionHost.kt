package host.playservices

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for the host's part of activity recognition (Google Play services, which is not here):
 * it keeps the app's transition requests, and a transition that tests or the start make with
 * [deliver] reaches each requesting `PendingIntent` as Play services sends it, an
 * `ActivityTransitionResult` that `ActivityTransitionResult.extractResult` reads.
 */
object ActivityRecognitionHost {

    private const val EXTRA_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT"

    private val requests = LinkedHashMap<PendingIntent, ActivityTransitionRequest>()

    fun requestTransitions(request: ActivityTransitionRequest, intent: PendingIntent): Task<Void?> {
        synchronized(this) { requests[intent] = request }
        return Tasks.forResult(null)
    }

    fun removeTransitions(intent: PendingIntent): Task<Void?> {
        synchronized(this) { requests.remove(intent) }
        return Tasks.forResult(null)
    }

    /** The transition requests registered now, for tests and the start. */
    fun activeRequests(): Map<PendingIntent, ActivityTransitionRequest> = synchronized(this) { requests.toMap() }

    /**
     * The user's activity changes: [activityType] (a `DetectedActivity` type) is entered or left
     * ([transitionType], `ActivityTransition.ACTIVITY_TRANSITION_ENTER`/`EXIT`). Returns how many
     * requests it reached.
     */
    fun deliver(context: Context, activityType: Int, transitionType: Int): Int =
        deliver(context, ActivityTransitionResult(listOf(ActivityTransitionEvent(activityType, transitionType, SystemClock.elapsedRealtimeNanos()))))

    fun deliver(context: Context, result: ActivityTransitionResult): Int =
        synchronized(this) { requests.keys.toList() }.count { intent ->
            val fillIn = Intent()
            SafeParcelableSerializer.serializeToIntentExtra(result, fillIn, EXTRA_RESULT)
            runCatching { intent.send(context, 0, fillIn) }.isSuccess
        }

    fun reset() = synchronized(this) { requests.clear() }
}
