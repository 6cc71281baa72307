/*
 * Sets a notification builder's title and text from the given values, dismisses the notification
 * when tapped, and alerts only when it is first shown.
 */
package app.sync.scheduler.config

import androidx.core.app.NotificationCompat

class ChannelConfigurer(
        private val tag: String,
        private val label: String
) : (NotificationCompat.Builder) -> Unit {
    override fun invoke(builder: NotificationCompat.Builder) {
        builder.setContentTitle(tag)
        builder.setContentText(label)
        builder.setAutoCancel(true)
        builder.setOnlyAlertOnce(true)
    }
}
