/*
 * Default provider that builds a new paging source around the given repository on each call.
 */
package app.actions.paging

import app.actions.repo.ActionsRepo

internal class ActionsListPagingSourceFactory : ActionsListPagingSourceProvider {

    override fun createPagingSource(repo: ActionsRepo): ActionsListPagingSource {
        return ActionsListPagingSource(repo)
    }
}
