/*
 * Fills a notification builder for the watch-over-me alert, setting its title and the
 * guardians-alerted body text from string resources. It joins the same sticky group as the other
 * notification configurers.
 */
package app.location.sharing

import androidx.core.app.NotificationCompat
import com.bradanix.safety.R
import com.bradanix.safety.service.ActiveSafetyService

class WatchOverMeAlertConfigurer(
  private val service: ActiveSafetyService
) : (NotificationCompat.Builder) -> Unit {

  override fun invoke(builder: NotificationCompat.Builder) {
    builder.run {
      setContentTitle(service.getString(R.string.watch_over_me_alert_on))
      setContentText(service.getString(R.string.we_alerted_all_guardians))
      setGroup("com.obromex.guardians.STICKIES")
    }
  }
}
