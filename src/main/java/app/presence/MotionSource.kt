/*
 * Contract for a startable, stoppable source of presence samples, read as a stream, a latest value
 * or a suspending read.
 */
package app.presence

import app.guardians.presentation.model.PresenceInfo2
import kotlinx.coroutines.flow.Flow

interface MotionSource {
    fun start()
    fun stop()
    fun samples(): Flow<PresenceInfo2>
    fun getLatest(): PresenceInfo2
    suspend fun readSample(): PresenceInfo2
}
