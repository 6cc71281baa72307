/*
 * Used as a function value that passes its title and text to a k builder, then calls e with the
 * auto-cancel and only-alert-once flags, each set to true.
 */
package app.location.sync.state

import android.app.Notification
import p.j.a.k

class NotificationUpdater(
    private val title: String,
    private val text: String
) : (k) -> Unit {
    override fun invoke(builder: k) {
        with(builder) {
            d(title)
            c(text)
            e(Notification.FLAG_AUTO_CANCEL, true)
            e(Notification.FLAG_ONLY_ALERT_ONCE, true)
        }
    }
}
