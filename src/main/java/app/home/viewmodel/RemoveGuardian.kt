package app.home.viewmodel

import app.contacts.presentation.invitationDomainMapper
import app.guardians.domain.UpdateGuardianUseCase
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.createInvitationMapper
import app.guardians.mapping.logLocation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.Continuation
import app.volunteers.domain.RemoveVolunteer as RemoveVolunteerUseCase

/**
 * Removes [guardian] through the guardians' remove use case (the backend, then the stored list that
 * home's guardians stream reads). A failure goes to the view model's error handler.
 */
class RemoveGuardian(
    private val viewModel: HomeViewModel,
    private val guardian: GuardianUiModel,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit, KoinComponent {

    private val removeGuardian: UpdateGuardianUseCase by inject()

    override suspend fun invoke(scope: CoroutineScope) {
        removeGuardian.execute(createInvitationMapper(invitationDomainMapper)(guardian)).fold(
            { viewModel.handleError(it) },
            {
                logLocation("HomeViewModel", "Guardian removed")
                viewModel.guardiansLogger.logGuardianRemoved()
            }
        )
    }
}

/**
 * Ends the volunteer relation with [guardian] through the volunteers' remove use case.
 */
class RemoveVolunteer(
    private val viewModel: HomeViewModel,
    private val guardian: GuardianUiModel,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit, KoinComponent {

    private val removeVolunteer: RemoveVolunteerUseCase by inject()

    override suspend fun invoke(scope: CoroutineScope) {
        removeVolunteer.execute(guardian.userId).fold(
            { viewModel.handleError(it) },
            { logLocation("HomeViewModel", "Volunteer removed success") }
        )
    }
}
