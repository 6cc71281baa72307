/*
 * Sends a message with code 2 to the authenticator's service messenger, setting lazyMessenger as
 * replyTo; any thrown error is caught and logged rather than propagated.
 */
package auth.domain

import android.os.Message
import utils.runSafely
import app.guardians.mapping.logLocation

class SendRegisterStateMsgJob(private val authenticator: RequestAuthenticatorImpl) {
    fun run() {
        runSafely {
            // When serviceMessenger is null, nothing is sent and nothing is logged.
            Message.obtain(null, 2)
                .also { it.replyTo = authenticator.lazyMessenger }
                .let { authenticator.serviceMessenger?.send(it) }
        }.onFailure { error ->
            logLocation("RequestAuthenticator", "Error sending msg 2 to refresh token service $error")
        }
    }
}
