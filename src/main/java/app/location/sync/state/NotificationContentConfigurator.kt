package app.location.sync.state

import android.app.Notification
import p.j.a.k

class NotificationContentConfigurator(
    private val title: String,
    private val text: String
) : (k) -> Unit {
    /**
     * Sets the constructor's title and text, then the auto-cancel and only-alert-once flags, each
     * with true.
     */
    override fun invoke(builder: k) {
        with(builder) {
            d(title)
            c(text)
            e(Notification.FLAG_AUTO_CANCEL, true)
            e(Notification.FLAG_ONLY_ALERT_ONCE, true)
        }
    }
}
