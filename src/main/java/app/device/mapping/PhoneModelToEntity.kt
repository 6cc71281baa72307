/*
 * Stores phone state as the names of its call state and ringer mode, writing null where a holder
 * or value is missing.
 */
package app.device.mapping

import app.phone.model.PhoneState as PhoneState2

object PhoneModelToEntity: (PhoneState2) -> PhoneStateEntity{
    override inline operator fun invoke(phoneState: PhoneState2) = phoneState.run{
        PhoneStateEntity(
                callStatus = callStatus?.status?.name,
                ringerMode = ringerStatus?.ringerMode?.name
        )
    }
}
