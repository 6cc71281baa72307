/*
 * Used as a function value that sets a title and text on a NotificationCompat builder and marks
 * the notification auto-cancel and alert-once.
 */
package app.location.sync.state

import androidx.core.app.NotificationCompat

class NotificationContentConfigurator(
    private val title: String,
    private val text: String?
) : (NotificationCompat.Builder) -> Unit {
    override fun invoke(builder: NotificationCompat.Builder) {
        with(builder) {
            setContentTitle(title)
            // A null text is passed on unchanged.
            setContentText(text)
            setAutoCancel(true)
            setOnlyAlertOnce(true)
        }
    }
}
