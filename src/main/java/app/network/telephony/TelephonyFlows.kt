package app.network.telephony

import android.content.Context
import android.telephony.ServiceState
import android.telephony.SignalStrength
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The phone's service state, from [ServiceStateFlowProducer], until the collector stops. */
fun Context.serviceStateFlow(): Flow<ServiceState> = callbackFlow { ServiceStateFlowProducer(this@serviceStateFlow)(this) }

/** The cell signal strength, from [SignalStrengthFlowProducer], until the collector stops. */
fun Context.signalStrengthFlow(): Flow<SignalStrength?> = callbackFlow<SignalStrength> { SignalStrengthFlowProducer(this@signalStrengthFlow)(this) }
