/*
 * Turns the platform's service-state callbacks into values sent to a coroutine producer. The
 * invoke operator checks the phone-state and coarse-location permissions. On success it offers the
 * current state where the platform exposes it and registers a ServiceStateListener for later
 * changes. It then suspends until the producer closes, when ServiceStateUnregister detaches the
 * listener.
 */
package app.network.telephony

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import app.coroutines.safeOffer
import app.permissions.checkPermissions
import core.result.Result
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ServiceStateFlowProducer(val context: Context) {

    @SuppressLint("InlinedApi")
    suspend operator fun invoke(producer: ProducerScope<ServiceState>) {
        when (val result = context.checkPermissions(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )) {
            is Result.Success -> {
                val telephonyManager = context.getSystemService<TelephonyManager>()
                val listener = ServiceStateListener(producer)
                if (Build.VERSION.SDK_INT >= 26) {
                    // getServiceState exists only from API 26, so on older devices the first value
                    // comes from the listener callback.
                    telephonyManager?.serviceState?.also(producer::safeOffer)
                }
                @Suppress("DEPRECATION")
                telephonyManager?.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE)

                val unregister = ServiceStateUnregister(telephonyManager, listener)
                // Suspends until the producer's channel closes or is cancelled, then runs the
                // unregister block.
                producer.awaitClose(unregister)
            }
            // Without the permissions nothing is emitted; just wait until the flow is closed
            is Result.Failure -> producer.awaitClose()
        }
    }
}
