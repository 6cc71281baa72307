package app.network.telephony

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The phone's service state, from the telephony service's listener: the current state first, then
 * each change, until the collector stops. The listener needs a Looper thread (collect on Main).
 */
@Suppress("DEPRECATION")
fun Context.serviceStateFlow(): Flow<ServiceState> = callbackFlow {
    val telephony = getSystemService<TelephonyManager>()
    val listener = object : PhoneStateListener() {
        override fun onServiceStateChanged(serviceState: ServiceState) {
            trySend(serviceState)
        }
    }
    telephony?.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE)
    awaitClose { telephony?.listen(listener, PhoneStateListener.LISTEN_NONE) }
}

/**
 * The cell signal strength, from the telephony service's listener: the current strength first,
 * then each change, until the collector stops.
 */
@Suppress("DEPRECATION")
fun Context.signalStrengthFlow(): Flow<SignalStrength?> = callbackFlow {
    val telephony = getSystemService<TelephonyManager>()
    val listener = object : PhoneStateListener() {
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
            trySend(signalStrength)
        }
    }
    telephony?.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    awaitClose { telephony?.listen(listener, PhoneStateListener.LISTEN_NONE) }
}
