package app.guardian.stream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Handlers for the statuses of [GuardianSendStream.stateFlow]: each passes every status on
 * unchanged and runs its block only for its own status, suspending the flow while it runs.
 */
fun Flow<SendStatus>.onIdle(f: suspend () -> Unit): Flow<SendStatus> =
    onEach { OnIdleBlockRunner { f() }(it) }

fun Flow<SendStatus>.onLocationReady(f: suspend () -> Unit): Flow<SendStatus> =
    onEach { onLocationReady(it) { f() } }

fun Flow<SendStatus>.onStreamError(f: suspend (SendStatus.SendError) -> Unit): Flow<SendStatus> =
    onEach { onStreamError(it) { status -> f(status as SendStatus.SendError) } }

fun Flow<SendStatus>.onStreamOk(f: suspend () -> Unit): Flow<SendStatus> =
    onEach { onStreamOk(it) { f() } }
