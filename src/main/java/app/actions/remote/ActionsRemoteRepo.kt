/*
 * Remote source of action pages, sharing the ActionsListLoader loading contract.
 */
package app.actions.remote

import app.actions.paging.ActionsListLoader

interface ActionsRemoteRepo : ActionsListLoader
