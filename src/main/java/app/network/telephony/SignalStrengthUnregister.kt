/*
 * Stops SignalStrengthListener callbacks by listening again with LISTEN_NONE; when the
 * TelephonyManager is null, nothing was registered and nothing happens.
 */
package app.network.telephony

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

internal class SignalStrengthUnregister(
    private val telephonyManager: TelephonyManager?,
    private val listener: SignalStrengthListener,
) : () -> Unit {

    @Suppress("DEPRECATION")
    override operator fun invoke() {
        telephonyManager?.listen(listener, PhoneStateListener.LISTEN_NONE)
    }
}
