package app.location.sharing

import com.bradanix.safety.service.StreamEventsDelegateService

/**
 * What a stream-event handler writes through: the delegate service, whose scope runs each event's
 * job and whose state holds the last event.
 */
interface StreamEventsOwner {
    val repository: StreamEventsDelegateService
}
