/*
 * Maps a stream of telephony service states to a Boolean that is true only for STATE_IN_SERVICE,
 * so every other state gives false. Each value passes straight through the collector without
 * buffering.
 */
package app.network.telephony

import android.telephony.ServiceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceStateFlow(private val source: Flow<ServiceState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ServiceStateCollector(collector))
    }

    class ServiceStateCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<ServiceState> {
        override suspend fun emit(value: ServiceState) {
            val inNetwork = value.state == ServiceState.STATE_IN_SERVICE
            collector.emit(inNetwork)
        }
    }

}
