/*
 * Logs each volunteer notification reference it receives, then handles it with a new
 * VolunteerNotificationHandler inside a coroutine started through launchIo.
 */
package app.home.viewmodel

import app.guardian.GuardianRef
import app.guardians.mapping.logLocation

internal class VolunteerNotificationHandler2(private val viewModel: HomeViewModel) :
    (GuardianRef) -> Unit {

    override fun invoke(ref: GuardianRef) {
        logLocation("HomeViewModel", "Volunteer notification action received $ref")
        viewModel.launchIo { VolunteerNotificationHandler(viewModel,ref).handle() }
    }
}
