/*
 * Fills a notification builder with the community-request title and a message naming the volunteer
 * who accepted, under the same sticky group key that the pending and setting-up builders use.
 */
package app.location.sharing

import com.bradanix.safety.R
import com.bradanix.safety.service.ActiveSafetyService

class AcceptedNotificationBuilder(
    private val service: ActiveSafetyService,
    private val volunteerName: String
) : (androidx.core.app.NotificationCompat.Builder) -> Unit {

    override operator fun invoke(builder: androidx.core.app.NotificationCompat.Builder) {
        builder.setContentTitle(service.getString(R.string.community_request))
        builder.setContentText(
            service.getString(
                R.string.volunteer_help_accepted_notification_message,
                volunteerName
            )
        )
        builder.setGroup("com.obromex.guardians.STICKIES")
    }
}
