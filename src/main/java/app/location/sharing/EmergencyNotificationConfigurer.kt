/*
 * Fills a notification builder for the emergency state: title and body strings, a colorized
 * carnation colour, alerting only once, the shared sticky group, and a large icon drawn from the
 * emergency badge drawable. The icon step is skipped when the drawable lookup returns null,
 * because toOption turns null into an empty Option.
 */
package app.location.sharing

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import arrow.core.toOption
import com.bradanix.safety.R
import com.bradanix.safety.service.ActiveSafetyService

class EmergencyNotificationConfigurer(
  private val service: ActiveSafetyService
) : (NotificationCompat.Builder) -> Unit {

  override fun invoke(builder: NotificationCompat.Builder) {
    builder.run {
      setContentTitle(service.getString(R.string.emergency_notification_title))
      setContentText(service.getString(R.string.emergency_notification_body))
      setColor(service.getColor(R.color.carnation))
      setColorized(true)
      setOnlyAlertOnce(true)
      setGroup("com.obromex.guardians.STICKIES")
      ContextCompat.getDrawable(service.applicationContext, R.drawable.ic_emergency_badge)
        .toOption()
        .map { drawable ->
          // Render the drawable at its intrinsic size
          val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
          )
          val canvas = Canvas(bitmap)
          // A drawable's bounds start empty, so without this it would draw nothing into the
          // bitmap.
          drawable.setBounds(0, 0, canvas.width, canvas.height)
          drawable.draw(canvas)
          bitmap
        }
        .map { setLargeIcon(it) }
    }
  }
}
