package com.bradanix.auth.presentation.views

import auth.presentation.VerificationViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Invokes callback on each VerificationViewState during collection and passes it on as is.
 */
class CommandFlowTransform(val callback: VerificationViewState.() -> Unit) :
    (Flow<VerificationViewState>) -> Flow<VerificationViewState> {
    override fun invoke(flow: Flow<VerificationViewState>): Flow<VerificationViewState> =
        flow.onEach { callback(it) }
}
