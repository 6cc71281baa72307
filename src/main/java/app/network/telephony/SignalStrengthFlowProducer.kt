/*
 * Does the same job as the service-state producer, but for signal strength and with only
 * READ_PHONE_STATE required. It offers the current strength where available, registers a
 * SignalStrengthListener for later changes, and suspends until the producer closes. At that point
 * SignalStrengthUnregister stops the listener.
 */
package app.network.telephony

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import app.coroutines.safeOffer
import app.permissions.checkPermissions
import core.result.Result
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class SignalStrengthFlowProducer(val context: Context) {

    @SuppressLint("InlinedApi")
    suspend operator fun invoke(producer: ProducerScope<SignalStrength>) {
        when (val result = context.checkPermissions(Manifest.permission.READ_PHONE_STATE)) {
            is Result.Success -> {
                val telephonyManager = context.getSystemService<TelephonyManager>()
                val listener = SignalStrengthListener(producer)
                // getSignalStrength was added in API 28; below that the first value comes only
                // from the listener.
                if (Build.VERSION.SDK_INT >= 28) {
                    telephonyManager?.signalStrength?.also(producer::safeOffer)
                }
                @Suppress("DEPRECATION")
                telephonyManager?.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)

                val unregister = SignalStrengthUnregister(telephonyManager, listener)
                // The listener is removed only after the producer's channel closes or is
                // cancelled.
                producer.awaitClose(unregister)
            }
            // Without the permission nothing is emitted; just wait until the flow is closed
            is Result.Failure -> producer.awaitClose()
        }
    }
}
