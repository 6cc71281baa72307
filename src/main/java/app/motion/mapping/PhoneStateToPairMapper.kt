/*
 * Rebuilds the app's phone state from the shared message using the injected converters.
 */
package app.motion.mapping

import app.phone.model.CallStatus
import app.phone.model.PhoneState as PhoneState2
import app.phone.model.RingerStatus
import com.bradanix.api.sharing.v1.model.CallState
import com.bradanix.api.sharing.v1.model.PhoneState
import com.bradanix.api.sharing.v1.model.RingMode

class PhoneStateToPairMapper(
    private val callStateMapper: (CallState) -> CallStatus,
    private val ringModeMapper: (RingMode) -> RingerStatus,
) : (PhoneState) -> PhoneState2 {

    override fun invoke(state: PhoneState): PhoneState2 {
        return PhoneState2(
            callStatus = state.takeIf { it.hasCallState() }?.callState?.let(callStateMapper),
            ringerStatus = state.takeIf { it.hasRingMode() }?.ringMode?.let(ringModeMapper)
        )
    }
}
