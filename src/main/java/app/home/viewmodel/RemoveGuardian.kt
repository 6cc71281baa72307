package app.home.viewmodel

import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.logLocation
import guardians.data.remote.GuardiansService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import usecase.error.UseCaseError
import kotlin.coroutines.Continuation
import app.volunteers.domain.RemoveVolunteer as RemoveVolunteerUseCase

/**
 * Removes [guardian] from the user's guardians on the backend (`DELETE /v0/guardian/{id}`); the
 * guardians' stream then drops the guardian. A failure goes to the view model's error handler.
 */
class RemoveGuardian(
    private val viewModel: HomeViewModel,
    private val guardian: GuardianUiModel,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit, KoinComponent {

    private val guardiansService: GuardiansService by inject()

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { guardiansService.deleteGuardian(guardian.userId) }
            .onSuccess {
                logLocation("HomeViewModel", "Guardian removed")
                viewModel.guardiansLogger.logGuardianRemoved()
            }
            .onFailure { viewModel.handleError(UseCaseError.UnknownError(it)) }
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
