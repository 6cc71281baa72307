package app.location.sharing

import com.bradanix.safety.R
import com.bradanix.safety.service.ActiveSafetyService

class AcceptedNotificationBuilder(
    private val service: ActiveSafetyService,
    private val volunteerName: String
) : (p.j.a.k) -> Unit {

    override operator fun invoke(builder: p.j.a.k) {
        builder.d(service.getString(R.string.community_request))
        builder.c(
            service.getString(
                R.string.volunteer_help_accepted_notification_message,
                volunteerName
            )
        )
        // Same string as the pending and setting-up builders; change all three together if it
        // changes.
        builder.n = "com.obromex.guardians.STICKIES"
    }
}
