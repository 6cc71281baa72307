/*
 * Used as a function value that sets up a NotificationCompat builder as an ongoing notification,
 * with its title read from a string resource through the worker's application context.
 */
package app.location.sync.state

import android.app.Notification
import com.bradanix.safety.R
import com.bradanix.safety.sync.workers.PassiveLocationUpdateWorker
import androidx.core.app.NotificationCompat.Builder as k

class ProgressNotificationConfigurator(
    private val worker: PassiveLocationUpdateWorker

) : (k) -> Unit {
    override fun invoke(builder: k) {
        with(builder) {
            setContentTitle(worker.applicationContext.getString(R.string.guardians_is_updating))
            // The user cannot dismiss an ongoing notification.
            setOngoing(true)
        }
    }
}
