/*
 * Runs the suspend action only for Progress states and passes every state on unchanged, so
 * handlers can be chained.
 */
package app.update.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal fun Flow<UpdateState>.onProgress(action: suspend (UpdateState.Progress) -> Unit): Flow<UpdateState> =
    onEach { input ->
        if (input is UpdateState.Progress) {
            action(input)
        }
    }
