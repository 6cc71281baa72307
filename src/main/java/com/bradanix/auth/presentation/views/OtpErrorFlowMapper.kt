package com.bradanix.auth.presentation.views

import auth.presentation.LoginViewState
import app.auth.ui.OtpErrorCollector
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class OtpErrorFlowMapper(
    private val callback: (LoginViewState) -> Unit
) : (Flow<ViewState>) -> Flow<ViewState> {
    /**
     * Each state passes through unchanged after the callback. Any element that is not a
     * LoginViewState throws ClassCastException.
     */
    override fun invoke(flow: Flow<ViewState>): Flow<ViewState> =
        flow.onEach(OtpErrorCollector(this)::invoke)

    /**
     * Runs the callback on [value], a LoginViewState; [OtpErrorCollector] calls it for each
     * state.
     */
    fun action(value: ViewState) = callback(value as LoginViewState)
}
