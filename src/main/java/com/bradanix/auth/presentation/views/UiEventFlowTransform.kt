package com.bradanix.auth.presentation.views

import auth.presentation.LoginViewState
import app.auth.ui.AuthEventCollector
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Calls callback for each LoginViewState as it passes and leaves the values unchanged.
 */
class UiEventFlowTransform(val callback: LoginViewState.() -> Unit) :
    (Flow<LoginViewState>) -> Flow<LoginViewState> {
    override fun invoke(flow: Flow<LoginViewState>): Flow<LoginViewState> =
        flow.onEach(AuthEventCollector(this)::invoke)

    /**
     * Runs the callback on [value], a LoginViewState; [AuthEventCollector] calls it for each
     * state.
     */
    fun action(value: ViewState) = callback(value as LoginViewState)
}
