package auth.session.api

import kotlinx.coroutines.flow.Flow

/**
 * The session events, for the view models that leave a screen when the session ends.
 */
interface SessionEventSource {
    fun events(): Flow<SessionEvent>
}
