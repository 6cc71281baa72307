/*
 * Turns a phone-number state callback into a flow transform. Each emission goes to an
 * AuthLoadingCollector made around this object, and the flow's values pass on unchanged.
 */
package com.bradanix.auth.presentation.views

import auth.presentation.PhoneNumberViewState
import app.auth.ui.AuthLoadingCollector
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class ViewEventFlowTransform(val callback: PhoneNumberViewState.() -> Unit) :
    (Flow<PhoneNumberViewState>) -> Flow<PhoneNumberViewState> {
    override fun invoke(flow: Flow<PhoneNumberViewState>): Flow<PhoneNumberViewState> =
        flow.onEach(AuthLoadingCollector(this)::invoke)

    /**
     * Runs the callback on [value], a PhoneNumberViewState; [AuthLoadingCollector] calls it for each
     * state.
     */
    fun action(value: ViewState) = callback(value as PhoneNumberViewState)
}
