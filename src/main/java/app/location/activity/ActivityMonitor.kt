package app.location.activity

import android.app.PendingIntent
import app.state.Empty2
import app.state.Idle
import arrow.core.Either

/**
 * In checkAvailability, Right means the permission is granted and Left means it is not; updates
 * arrive through the PendingIntent.
 */
public interface ActivityMonitor {
    /**
     * Requests activity transition updates for the modeled activities, delivered to the given [receiver].
     *
     * Fails with [ActivityMonitorResult.Unavailable] when activity recognition is not available, or with
     * [ActivityMonitorResult.UnknownError] when the transitions cannot be built.
     */
    public abstract suspend fun startMonitoringActivity(receiver: PendingIntent): Either<ActivityMonitorResult, Unit>

    /**
     * Checks whether the activity recognition permission is available.
     */
    public abstract suspend fun checkAvailability(): Either<Idle, Empty2>
}
