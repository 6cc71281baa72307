/*
 * On an app state change, this updates the shared sync state and then messages the CacheManager's
 * messenger, if one is set. Foreground sends what 0 and background sends what 1.
 */
package app.safety.state

import android.os.Message
import app.presentation.appstate.AppState
import app.presentation.appstate.BackgroundAppState
import app.presentation.appstate.ForegroundAppState

class SendStateMessageAction(val handler: CacheManager, val newState: AppState) : () -> Unit? {

    /**
     * The state is written before sending, so it changes even when the messenger is null, in which
     * case the result is null.
     */
    override fun invoke(): Unit? = when(newState) {
        ForegroundAppState -> {
            handler.stateWriter.updateState(ActiveState)
            handler.messenger?.send(Message.obtain(null, 0, 0, 0))
        }
        BackgroundAppState -> {
            handler.stateWriter.updateState(InactiveState)
            handler.messenger?.send(Message.obtain(null, 1, 0, 0))
        }
    }
}
