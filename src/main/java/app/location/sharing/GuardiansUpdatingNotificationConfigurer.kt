/*
 * Fills a notification builder with only the guardians-updating title and puts it in the same
 * sticky group as the other configurers here, leaving the body text unset.
 */
package app.location.sharing

import androidx.core.app.NotificationCompat
import com.bradanix.safety.R
import com.bradanix.safety.service.ActiveSafetyService

class GuardiansUpdatingNotificationConfigurer(
  private val service: ActiveSafetyService
) : (NotificationCompat.Builder) -> Unit {

  override fun invoke(builder: NotificationCompat.Builder) {
    builder.run {
      setContentTitle(service.getString(R.string.guardians_is_updating))
      setGroup("com.obromex.guardians.STICKIES")
    }
  }
}
