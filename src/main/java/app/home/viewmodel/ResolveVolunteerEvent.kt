package app.home.viewmodel

import app.guardian.GuardianRef
import app.guardians.mapping.logLocation
import core.result.Result
import core.result.toResult
import usecase.error.UseCaseError

/**
 * The step [VolunteerNotificationHandler] runs before a volunteer notification's sheet: home's
 * guardians are fetched again, so the map and lists hold the volunteer or the user who asks for help
 * as the notification left them. A failed fetch shows no sheet.
 */
internal suspend fun HomeViewModel.resolveVolunteerEvent(event: GuardianRef): Result<UseCaseError, Unit> =
    fetchGuardians().toResult().also { logLocation("HomeViewModel", "Volunteer notification $event resolved: $it") }
        .let { result -> if (result is Result.Failure) result else Result.Success(Unit) }
