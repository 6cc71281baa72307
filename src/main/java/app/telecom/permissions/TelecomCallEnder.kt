package app.telecom.permissions

import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import androidx.annotation.RequiresApi

/**
 * A [CallEnder] implementation using [TelecomManager] API to end calls.
 *
 * This requires Android P+.
 */
@RequiresApi(Build.VERSION_CODES.P)
class TelecomCallEnder(context: Context) : CallEnder {

  private val telecomManager: TelecomManager =
    context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

  override fun endCall(): Boolean {
    // Any exception, such as a SecurityException without the ANSWER_PHONE_CALLS permission, is
    // reported as false, so callers never see a throw.
    return try {
      telecomManager.endCall()
    } catch (e: Exception) {
      false
    }
  }
}
