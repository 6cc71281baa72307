package app.location.sharing

import com.bradanix.safety.R
import com.bradanix.safety.service.ActiveSafetyService

class SettingUpNotificationBuilder(private val service: ActiveSafetyService) : (p.j.a.k) -> Unit {

    override operator fun invoke(builder: p.j.a.k) {
        builder.d(service.getString(R.string.location_sharing))
        builder.c(service.getString(R.string.setting_up))
        // Same value as the pending and accepted builders, so all three are assigned alike.
        builder.n = "com.obromex.guardians.STICKIES"
    }
}
