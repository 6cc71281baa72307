/*
 * Forwards each non-null signal-strength callback to its producer; null values are dropped, so the
 * producer only receives real SignalStrength objects.
 */
package app.network.telephony

import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import app.coroutines.safeOffer
import kotlinx.coroutines.channels.ProducerScope

@Suppress("DEPRECATION")
internal class SignalStrengthListener(
    private val producer: ProducerScope<SignalStrength>,
) : PhoneStateListener() {

    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
        signalStrength?.also(producer::safeOffer)
    }
}
