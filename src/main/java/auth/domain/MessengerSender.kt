/*
 * Binds one Messenger and Message into a no-argument function that sends that message each time it
 * is invoked.
 */
package auth.domain

import android.os.Message
import android.os.Messenger

internal class MessengerSender(private val messenger: Messenger, private val message: Message) : () -> Unit {
    override fun invoke() {
        messenger.send(message)
    }
}
