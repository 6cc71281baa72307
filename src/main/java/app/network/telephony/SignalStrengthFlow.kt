/*
 * Converts a nullable stream of platform signal readings into the app's strength enum, delegating
 * each mapping to the given NetworkInfoProviderImpl.
 */
package app.network.telephony

import android.telephony.SignalStrength
import network.status.SignalStrength as SignalStrength2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SignalStrengthFlow(
    private val source: Flow<SignalStrength?>,
    private val provider: NetworkInfoProviderImpl
) : Flow<SignalStrength2?> {
    override suspend fun collect(collector: FlowCollector<SignalStrength2?>) {
        source.collect(SignalStrengthCollector(collector))
    }


    private inner class SignalStrengthCollector(private val collector: FlowCollector<SignalStrength2?>) : FlowCollector<SignalStrength?> {
        override suspend fun emit(value: SignalStrength?) {
            // A null reading stays null and is still emitted. Only a non-null reading with a
            // negative level becomes UNKNOWN.
            val signalStrength = value?.let { provider.mapSignalStrength(it) }
            collector.emit(signalStrength)
        }
    }
}
