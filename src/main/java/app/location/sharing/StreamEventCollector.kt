/*
 * Emits one send status into the owning repository's state, suspending until emit returns.
 */
package app.location.sharing

import app.guardian.stream.SendStatus

class StreamEventCollector(private val owner: StreamEventHandler,
                           private val event: SendStatus
) {

    suspend fun collect() {
        owner.owner.repository.state.emit(event)
    }
}
