/*
 * Rebuilds phone state from stored names. Each name is parsed with valueOf and wrapped in its
 * CallStatus or RingerStatus holder, a null name leaves that part null, and an unknown name
 * throws.
 */
package app.device.mapping

import app.phone.model.CallStatus
import app.phone.model.PhoneState as PhoneState2
import app.phone.model.RingerStatus

object PhoneEntityToModel: (PhoneStateEntity) -> PhoneState2{
    override inline operator fun invoke(phoneState: PhoneStateEntity) = phoneState.run{
        PhoneState2(
                callStatus = callStatus?.let { CallStatus.CallState.valueOf(it) }?.let(::CallStatus),
                ringerStatus = ringerMode?.let { RingerStatus.RingerMode.valueOf(it) }?.let(::RingerStatus)
        )
    }
}
