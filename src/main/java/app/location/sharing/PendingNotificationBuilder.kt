package app.location.sharing

import com.bradanix.safety.R
import com.bradanix.safety.service.ActiveSafetyService

class PendingNotificationBuilder(private val service: ActiveSafetyService) : (p.j.a.k) -> Unit {

    /**
     * Unlike the accepted builder, the message takes no volunteer name, and n matches the other
     * two.
     */
    override operator fun invoke(builder: p.j.a.k) {
        builder.d(service.getString(R.string.community_request))
        builder.c(service.getString(R.string.volunteer_help_pending_notification_message))
        builder.n = "com.obromex.guardians.STICKIES"
    }
}
