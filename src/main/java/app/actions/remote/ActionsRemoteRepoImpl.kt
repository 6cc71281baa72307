/*
 * Fetches one page of actions from ActionsService and maps each remote item through
 * ActionItemMapper. The call runs inside runCatchingResult and is turned into a Result; on failure
 * the error is logged with a location tag and passed on as a Failure.
 */
package app.actions.remote

import app.actions.paging.model.ActionItem
import app.actions.remote.mapper.ActionItemMapper
import arrow.core.Option
import core.result.Result
import core.result.map
import core.result.recover
import core.result.toResult
import app.guardians.mapping.logLocation
import app.invitations.mapping.runCatchingResult
import usecase.error.UseCaseError

class ActionsRemoteRepoImpl(private val actionsService: ActionsService) : ActionsRemoteRepo {
    override suspend fun loadActions(
        limit: Int,
        userTimestamp: Option<String>
    ): Result<UseCaseError, List<ActionItem>> {

        // An absent userTimestamp is sent as null, and Retrofit omits null query parameters, so
        // such a request carries only limit.
        return runCatchingResult { actionsService.fetchActions(limit, userTimestamp.getOrNull()) }.toResult()
            .map { list -> list.map(ActionItemMapper) }
            .recover { error ->
                logLocation("ActionsRemoteRepo", "Error loading actions $error")
                // The same error is returned, so logging is the only effect of this recover step.
                Result.Failure(error)
            }
    }
}
