package auth.session.api

import java.io.Serializable

/**
 * What happens to the session while the app runs; sent in a broadcast, hence Serializable.
 */
sealed class SessionEvent : Serializable {

    /**
     * The session has ended (its token could not be refreshed); the user must sign in again.
     */
    object HeartbeatEvent : SessionEvent() {
        private fun readResolve(): Any = HeartbeatEvent
    }
}
