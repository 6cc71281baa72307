/*
 * Contract for fetching action items for a load size and an optional key, or a use-case error.
 */
package app.actions.paging

import app.actions.paging.model.ActionItem
import arrow.core.Option
import core.result.Result
import usecase.error.UseCaseError

interface ActionsListLoader {
    suspend fun loadActions(loadSize: Int, key: Option<String>): Result<UseCaseError, List<ActionItem>>
}
