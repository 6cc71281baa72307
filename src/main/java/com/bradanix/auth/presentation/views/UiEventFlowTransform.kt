package com.bradanix.auth.presentation.views

import auth.presentation.LoginViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Calls callback for each LoginViewState as it passes and leaves the values unchanged.
 */
class UiEventFlowTransform(val callback: LoginViewState.() -> Unit) :
    (Flow<LoginViewState>) -> Flow<LoginViewState> {
    override fun invoke(flow: Flow<LoginViewState>): Flow<LoginViewState> =
        flow.onEach { callback(it) }
}
