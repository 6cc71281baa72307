/*
 * Adapts a verification-state callback into a flow transform. invoke attaches an
 * AuthErrorCollector, built around this object, to each emission and passes the values on
 * unchanged.
 */
package com.bradanix.auth.presentation.views

import auth.presentation.VerificationViewState
import app.auth.ui.AuthErrorCollector
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class CommandFlowTransform(val callback: VerificationViewState.() -> Unit) :
    (Flow<VerificationViewState>) -> Flow<VerificationViewState> {
    override fun invoke(flow: Flow<VerificationViewState>): Flow<VerificationViewState> =
        flow.onEach(AuthErrorCollector(this)::invoke)

    /**
     * Runs the callback on [value], a VerificationViewState; [AuthErrorCollector] calls it for each
     * state.
     */
    fun action(value: ViewState) = callback(value as VerificationViewState)
}
