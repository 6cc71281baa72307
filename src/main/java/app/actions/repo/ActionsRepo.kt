/*
 * Repository-level contract for loading action pages, adding nothing beyond ActionsListLoader.
 */
package app.actions.repo

import app.actions.paging.ActionsListLoader

interface ActionsRepo : ActionsListLoader {
}
