package auth.domain

import android.os.Message
import kotlinx.coroutines.CoroutineScope
import utils.runSafely

/**
 * Coroutine body that sends a refresh-token message through [RequestAuthenticatorImpl.serviceMessenger].
 */
internal fun RequestAuthenticatorImpl.refreshTokenMsgCoroutine(): suspend CoroutineScope.() -> Unit = {
    runSafely {
        // Create and send the message, if a messenger is set
        val message = Message.obtain(null, 0)
        // Message code 0 keeps this apart from the fetch message's 1. A null messenger sends
        // nothing.
        serviceMessenger?.let { MessengerSender(it, message)() }
    }
}
