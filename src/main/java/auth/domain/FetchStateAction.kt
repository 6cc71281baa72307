/*
 * Function object that, given a Messenger, sends it a fetch-state message built from the state
 * passed at construction.
 */
package auth.domain

import android.os.Message
import android.os.Messenger
import utils.runSafely
import com.bradanix.auth.domain.RefreshTokenService

class FetchStateAction(
    private val service: RefreshTokenService,
    private val state: Int
) : (Messenger) -> Unit {

    override fun invoke(messenger: Messenger) {
        // what = 4: fetch-state message carrying the state in arg1
        val message = Message.obtain(null, 4, state, 0, null)
        // Messenger.send can throw RemoteException when the receiver is gone.
        runSafely { messenger.send(message) }
    }
}
