/*
 * Repository that passes every load call unchanged to the remote repo, so results and failures
 * come straight from ActionsRemoteRepo.
 */
package app.actions.repo

import app.actions.paging.model.ActionItem
import app.actions.remote.ActionsRemoteRepo
import arrow.core.Option
import core.result.Result
import usecase.error.UseCaseError

class ActionsRepoImpl(private val remoteRepo: ActionsRemoteRepo) : ActionsRepo {
    override suspend fun loadActions(limit: Int, userTimestamp: Option<String>): Result<UseCaseError, List<ActionItem>> {
        return remoteRepo.loadActions(limit, userTimestamp)
    }
}
