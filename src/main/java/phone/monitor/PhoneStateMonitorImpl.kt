/*
 * Builds a phone state stream by combining call state from TelephonyManager with ringer mode from
 * RingerModeReceiver. The call-state part is a callback flow. Once READ_PHONE_STATE is granted, it
 * emits the current state and then each change, and it unregisters its listener when collection
 * ends. The ringer receiver is registered with the context on the first call and reused after
 * that. Each output pairs the latest call value with the latest ringer value.
 */
package phone.monitor

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager.RINGER_MODE_CHANGED_ACTION
import android.telephony.PhoneStateListener
import android.telephony.PhoneStateListener.LISTEN_CALL_STATE
import android.telephony.PhoneStateListener.LISTEN_NONE
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import app.coroutines.safeOffer
import app.extensions.checkPermission
import app.logging.logDebug
import app.phone.model.CallStatus
import app.phone.model.PhoneState
import arrow.core.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.atomic.AtomicBoolean

internal class PhoneStateMonitorImpl(
  private val context: Context,
  private val ringerModeReceiver: RingerModeReceiver
) : PhoneStateMonitor {
  /**
   * Kept across calls so this instance registers the ringer receiver with the context only once.
   */
  private val registered = AtomicBoolean(false)

  override fun phoneStateFlow(): Flow<PhoneState> {
    val callStatus =
      callbackFlow {
          // Without the permission the flow stays open but never emits, so the combined flow below
          // emits nothing either.
          when (context.checkPermission(permission = Manifest.permission.READ_PHONE_STATE)) {
            is Either.Right -> {
              val telephony = context.getSystemService<TelephonyManager>()
              // Emits the current call state at once, so collectors get a value before any change
              // happens.
              telephony?.callState?.let { safeOffer(it.toCallStatus()) }
              val callStateListener =
                object : PhoneStateListener() {
                  override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                    val status = state.toCallStatus()
                    logDebug("Call_Status_Changed", status.toString())
                    safeOffer(status)
                  }
                }
              telephony?.listen(callStateListener, LISTEN_CALL_STATE)
              // Keeps the flow open until it is cancelled, then stops the listener by passing
              // LISTEN_NONE.
              awaitClose { telephony?.listen(callStateListener, LISTEN_NONE) }
            }
            else -> awaitClose()
          }
        }
        .flowOn(Dispatchers.Main)

    if (registered.get().not()) {
      context.registerReceiver(ringerModeReceiver, IntentFilter(RINGER_MODE_CHANGED_ACTION))
      registered.set(true)
    }

    val ringerStatus = ringerModeReceiver.ringerStatusFlow

    // combine waits for one value from each source and then emits on every update, so RINGING plus
    // SILENT gives PhoneState(RINGING, SILENT).
    return combine(callStatus, ringerStatus) { c, r -> PhoneState(c, r) }
  }

  // HELPERS
  private fun Int.toCallStatus(): CallStatus =
    when (this) {
      TelephonyManager.CALL_STATE_IDLE -> CallStatus.CallState.IDLE
      TelephonyManager.CALL_STATE_RINGING -> CallStatus.CallState.RINGING
      // Off-hook maps to IN_CALL, and any unknown code falls back to IDLE.
      TelephonyManager.CALL_STATE_OFFHOOK -> CallStatus.CallState.IN_CALL
      else -> CallStatus.CallState.IDLE
    }.let { CallStatus(it) }
}
