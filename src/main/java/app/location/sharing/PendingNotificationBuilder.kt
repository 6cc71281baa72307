/*
 * Fills a notification builder with the community-request title and a fixed pending-help message
 * from resources, and groups it with the other sticky notifications under the shared group key.
 */
package app.location.sharing

import com.bradanix.safety.R
import com.bradanix.safety.service.ActiveSafetyService

class PendingNotificationBuilder(private val service: ActiveSafetyService) : (androidx.core.app.NotificationCompat.Builder) -> Unit {

    override operator fun invoke(builder: androidx.core.app.NotificationCompat.Builder) {
        builder.setContentTitle(service.getString(R.string.community_request))
        builder.setContentText(service.getString(R.string.volunteer_help_pending_notification_message))
        builder.setGroup("com.obromex.guardians.STICKIES")
    }
}
