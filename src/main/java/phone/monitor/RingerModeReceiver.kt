/*
 * Turns ringer-mode broadcasts into a flow of RingerStatus. onReceive converts each ringer-change
 * intent and pushes it into a one-value replay buffer. The public flow puts the mode read from
 * AudioManager at the start of that stream when collection begins. Broadcasts arrive only after
 * the receiver is registered with a context.
 */
package phone.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.AudioManager.EXTRA_RINGER_MODE
import android.media.AudioManager.RINGER_MODE_CHANGED_ACTION
import android.media.AudioManager.RINGER_MODE_NORMAL
import android.media.AudioManager.RINGER_MODE_SILENT
import android.media.AudioManager.RINGER_MODE_VIBRATE
import androidx.core.content.getSystemService
import app.guardians.mapping.logLocation
import app.phone.model.RingerStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart

internal class RingerModeReceiver(private val context: Context) : BroadcastReceiver() {

  /**
   * With replay 1 and DROP_OLDEST, tryEmit never fails, and late collectors get the last broadcast
   * value.
   */
  val ringerStatusChannel =
    MutableSharedFlow<RingerStatus>(
      replay = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

  // Starts with the current ringer mode, then follows the broadcast updates
  val ringerStatusFlow: Flow<RingerStatus>
    get() =
      ringerStatusChannel.asSharedFlow().onStart {
        // Each collector gets the current mode first, then the replayed last broadcast if one
        // exists.
        context.getSystemService<AudioManager>()?.ringerMode?.let { emit(it.toRingerStatus()) }
      }

  /**
   * Unknown mode codes map to NORMAL.
   */
  private fun Int.toRingerStatus(): RingerStatus =
    when (this) {
      RINGER_MODE_SILENT -> RingerStatus.RingerMode.SILENT
      RINGER_MODE_VIBRATE -> RingerStatus.RingerMode.VIBRATE
      RINGER_MODE_NORMAL -> RingerStatus.RingerMode.NORMAL
      else -> RingerStatus.RingerMode.NORMAL
    }.let { RingerStatus(it) }

  override fun onReceive(context: Context?, intent: Intent?) {
    when (intent?.action) {
      RINGER_MODE_CHANGED_ACTION -> {
        context?.let {
          // A missing extra defaults to RINGER_MODE_NORMAL, so it is reported as NORMAL.
          val ringerMode =
            intent?.getIntExtra(EXTRA_RINGER_MODE, RINGER_MODE_NORMAL)?.toRingerStatus()
          logLocation("RingerModeReceiver", "On ringer status changed $ringerMode")
          ringerMode?.let { ringerStatusChannel.tryEmit(it) }
        }
      }
    }
  }
}
