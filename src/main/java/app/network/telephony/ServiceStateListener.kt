/*
 * Forwards each non-null service-state callback to the producer it was built with; a null state is
 * dropped, so the producer never receives null.
 */
package app.network.telephony

import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import app.coroutines.safeOffer
import kotlinx.coroutines.channels.ProducerScope

@Suppress("DEPRECATION")
internal class ServiceStateListener(
    private val producer: ProducerScope<ServiceState>,
) : PhoneStateListener() {

    override fun onServiceStateChanged(serviceState: ServiceState?) {
        serviceState?.also(producer::safeOffer)
    }
}
