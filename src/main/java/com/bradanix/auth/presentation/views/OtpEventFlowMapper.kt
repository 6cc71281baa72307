package com.bradanix.auth.presentation.views

import auth.presentation.VerificationViewState
import app.auth.ui.OtpEventCollector
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class OtpEventFlowMapper(
    private val callback: (VerificationViewState) -> Unit
) : (Flow<ViewState>) -> Flow<ViewState> {
    /**
     * Each state passes through unchanged after the callback. Any element that is not a
     * VerificationViewState throws ClassCastException.
     */
    override fun invoke(flow: Flow<ViewState>): Flow<ViewState> =
        flow.onEach(OtpEventCollector(this)::invoke)

    /**
     * Runs the callback on [value], a VerificationViewState; [OtpEventCollector] calls it for each
     * state.
     */
    fun action(value: ViewState) = callback(value as VerificationViewState)
}
