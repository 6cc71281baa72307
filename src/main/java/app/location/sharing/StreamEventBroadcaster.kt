/*
 * Sends each SendStatus as a broadcast with the ACTION action and the event in the EVENT extra,
 * which StreamEventReceiver matches. A non-fatal failure comes back as Left, and nonFatalOrThrow
 * rethrows fatal ones.
 */
package app.location.sharing

import android.content.Context
import android.content.Intent
import app.guardian.stream.SendStatus
import arrow.core.Either
import arrow.core.nonFatalOrThrow

class StreamEventBroadcaster(
  private val context: Context
) : LocationChecker {

  override suspend fun checkLocation(event: SendStatus): Either<Throwable, Unit> {
    return try {
      context.sendBroadcast(Intent().apply {
        action = ACTION
        putExtra(EVENT, event)
      })
      Either.Right(Unit)
    } catch (t: Throwable) {
      Either.Left(t.nonFatalOrThrow())
    }
  }

  companion object {

    const val ACTION = "com.obromex.guardians.safety.actions.STREAM_EVENT"
    const val EVENT = "com.obromex.guardians.safety.extras.EVENT"
  }
}
