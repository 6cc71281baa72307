package com.bradanix.auth.presentation.views

import auth.presentation.OtpViewState
import app.auth.ui.OtpStateCollector
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class OtpStateFlowMapper(
    private val callback: (OtpViewState) -> Unit
) : (Flow<ViewState>) -> Flow<ViewState> {
    /**
     * Each state passes through unchanged after the callback. Any element that is not an
     * OtpViewState throws ClassCastException.
     */
    override fun invoke(flow: Flow<ViewState>): Flow<ViewState> =
        flow.onEach(OtpStateCollector(this)::invoke)

    /**
     * Runs the callback on [value], a OtpViewState; [OtpStateCollector] calls it for each
     * state.
     */
    fun action(value: ViewState) = callback(value as OtpViewState)
}
