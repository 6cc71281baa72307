package app.session.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import auth.session.api.SessionEvent
import auth.session.api.SessionEventSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The session events the token service broadcasts (RefreshTokenService.endSessionAndNotify), while
 * a view model listens.
 */
class SessionEventsReceiver(private val context: Context) : SessionEventSource {
    override fun events(): Flow<SessionEvent> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                (intent.getSerializableExtra("com.obromex.guardians.user.session.extras.SESSION_EVENT") as? SessionEvent)?.let { trySend(it) }
            }
        }
        val filter = IntentFilter("com.obromex.guardians.user.session.actions.SESSION_EVENT")
        // Only this app's own broadcasts reach it where the platform can say so (Android 13 on).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        awaitClose { context.unregisterReceiver(receiver) }
    }
}
