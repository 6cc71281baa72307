/*
 * Fills a notification builder with a title supplied by the caller and optional text, and marks it
 * to alert only when it is first posted.
 */
package app.location.sharing

class NotificationTextBuilder(private val title: String, private val text: String?) :
    (androidx.core.app.NotificationCompat.Builder) -> Unit {

    override operator fun invoke(builder: androidx.core.app.NotificationCompat.Builder) {
        builder.setContentTitle(title)
        builder.setContentText(text)
        // flag 8: alert only once
        builder.setOnlyAlertOnce(true)
    }
}
