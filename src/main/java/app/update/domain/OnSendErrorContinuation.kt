/*
 * Runs the suspend action only for SendError states and passes every state on unchanged, so
 * handlers can be chained.
 */
package app.update.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal fun Flow<UpdateState>.onSendError(action: suspend (UpdateState.SendError) -> Unit): Flow<UpdateState> =
    onEach { input ->
        if (input is UpdateState.SendError) {
            action(input)
        }
    }
