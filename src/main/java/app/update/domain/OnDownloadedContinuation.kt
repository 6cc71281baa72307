/*
 * Runs the suspend action only for Downloaded states and passes every state on unchanged, so
 * handlers can be chained.
 */
package app.update.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal fun Flow<UpdateState>.onDownloaded(action: suspend (UpdateState.Downloaded) -> Unit): Flow<UpdateState> =
    onEach { input ->
        if (input is UpdateState.Downloaded) {
            action(input)
        }
    }
