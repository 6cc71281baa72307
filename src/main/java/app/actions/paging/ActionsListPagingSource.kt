/*
 * Adapts the repository's action loading to Paging. Each load passes the requested size and the
 * optional key to the repo. A success becomes a page that only extends forward, and a failure
 * becomes an error result.
 */
package app.actions.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.actions.paging.model.ActionItem
import app.actions.repo.ActionsRepo
import arrow.core.toOption
import core.result.Result

class ActionsListPagingSource(val actionsRepo: ActionsRepo) : PagingSource<String, ActionItem>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ActionItem> {
        // The next key is the first item's userTimestamp, or null if the page is empty or that
        // field is absent, and a null key ends appending. prevKey is always null. A failure with
        // no cause is reported as a generic RuntimeException.
        return when (val result = actionsRepo.loadActions(params.loadSize, params.key.toOption())) {
            is Result.Success -> LoadResult.Page(
                data = result.value,
                prevKey = null,
                nextKey = result.value.firstOrNull()?.userTimestamp?.orNull()
            )

            is Result.Failure -> LoadResult.Error(result.error.cause ?: RuntimeException("Unknown error"))
        }
    }

    /** A refresh starts again from the newest actions: paging only appends. */
    override fun getRefreshKey(state: PagingState<String, ActionItem>): String? = null
}
