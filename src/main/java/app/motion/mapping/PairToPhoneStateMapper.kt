/*
 * Builds the shared phone-state message from the app's phone state by passing call and ringer
 * status through the injected converters. A null status, or a converter returning null, skips its
 * setter and leaves that message field unset.
 */
package app.motion.mapping

import app.phone.model.CallStatus
import app.phone.model.PhoneState as PhoneState2
import app.phone.model.RingerStatus
import com.bradanix.api.sharing.v1.model.CallState
import com.bradanix.api.sharing.v1.model.PhoneState
import com.bradanix.api.sharing.v1.model.RingMode

class PairToPhoneStateMapper(
    private val callStateMapper: (CallStatus) -> CallState,
    private val ringModeMapper: (RingerStatus) -> RingMode
) : (PhoneState2) -> PhoneState {

    override fun invoke(phoneState: PhoneState2): PhoneState {
        return PhoneState.newBuilder().apply {

            phoneState.callStatus
                ?.let(callStateMapper)
                ?.let(this::setCallState)

            phoneState.ringerStatus
                ?.let(ringModeMapper)
                ?.let(this::setRingMode)
        }.build()
    }
}
