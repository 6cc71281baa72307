/*
 * Detaches a ServiceStateListener by listening again with LISTEN_NONE; with a null
 * TelephonyManager the call does nothing.
 */
package app.network.telephony

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

internal class ServiceStateUnregister(
    private val telephonyManager: TelephonyManager?,
    private val listener: ServiceStateListener
) : () -> Unit {

    @Suppress("DEPRECATION")
    override operator fun invoke() {
        telephonyManager?.listen(listener, PhoneStateListener.LISTEN_NONE)
    }
}
