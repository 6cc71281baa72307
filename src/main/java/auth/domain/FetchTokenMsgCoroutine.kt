package auth.domain

import android.os.Message
import kotlinx.coroutines.CoroutineScope
import utils.runSafely

/**
 * Coroutine body that sends a fetch-token message through [RequestAuthenticatorImpl.serviceMessenger].
 */
internal fun RequestAuthenticatorImpl.fetchTokenMsgCoroutine(): suspend CoroutineScope.() -> Unit = {
    runSafely {
        // Create and send the message, if a messenger is set
        val message = Message.obtain(null, 1)
        // Message code 1 keeps this apart from the refresh message's 0. A null messenger sends
        // nothing.
        serviceMessenger?.let { MessengerSender(it, message)() }
    }
}
