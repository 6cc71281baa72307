/*
 * Abstraction for creating an actions paging source bound to a given repository.
 */
package app.actions.paging

import app.actions.repo.ActionsRepo

interface ActionsListPagingSourceProvider {
    fun createPagingSource(actionsRepo: ActionsRepo): ActionsListPagingSource
}
