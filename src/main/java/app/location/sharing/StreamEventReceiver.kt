/*
 * Receives the broadcasts StreamEventBroadcaster sends and passes their parcelable SendStatus to
 * the callback. It ignores a null intent, any other action, or a missing event.
 */
package app.location.sharing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.guardian.stream.SendStatus

class StreamEventReceiver(
  private val onEvent: (SendStatus) -> Unit
) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent?) {
    if (StreamEventBroadcaster.ACTION == intent?.action) {
      val event = intent.getParcelableExtra<SendStatus>(StreamEventBroadcaster.EVENT)
      if (event != null) {
        onEvent(event)
      }
    }
  }
}
