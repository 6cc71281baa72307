/*
 * Wraps an upstream flow of guardian references and forwards every value to the collector except
 * GuardianRef.Empty, which is dropped. Each collect call collects upstream again.
 */
package app.home.viewmodel

import app.guardian.GuardianRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VolunteerNotificationFilter(val upstream: Flow<GuardianRef>) :
    Flow<GuardianRef> {

    override suspend fun collect(collector: FlowCollector<GuardianRef>) {
        upstream.collect(object : FlowCollector<GuardianRef> {
            override suspend fun emit(value: GuardianRef) {
                when (value) {
                    is GuardianRef.Empty -> {
                        //do nothing
                    }
                    else -> collector.emit(value)
                }
            }
        })
    }
}
