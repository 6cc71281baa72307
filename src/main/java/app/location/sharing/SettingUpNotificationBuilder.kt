/*
 * Fills a notification builder with the location-sharing title and a setting-up message from
 * resources, in the same sticky group as the volunteer request notifications.
 */
package app.location.sharing

import com.bradanix.safety.R
import com.bradanix.safety.service.ActiveSafetyService

class SettingUpNotificationBuilder(private val service: ActiveSafetyService) : (androidx.core.app.NotificationCompat.Builder) -> Unit {

    override operator fun invoke(builder: androidx.core.app.NotificationCompat.Builder) {
        builder.setContentTitle(service.getString(R.string.location_sharing))
        builder.setContentText(service.getString(R.string.setting_up))
        builder.setGroup("com.obromex.guardians.STICKIES")
    }
}
