/*
 * Launches one repository job for each send status, and in that job StreamEventCollector emits the
 * status into the repository state.
 */
package app.location.sharing

import app.coroutines.startJob
import app.guardian.stream.SendStatus

class StreamEventHandler(val owner :StreamEventsOwner) :
    (SendStatus) -> Unit {
    override  operator fun invoke(event: SendStatus) {
        owner.repository.startJob { StreamEventCollector(this@StreamEventHandler, event).collect() }
    }
}
