package com.bradanix.auth.presentation.views

import auth.presentation.CountriesViewState
import app.auth.ui.AuthStateCollector
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Calls callback on each CountriesViewState in passing and emits values unchanged. Nothing runs
 * until collected.
 */
class ViewStateFlowTransform(val callback: CountriesViewState.() -> Unit) :
    (Flow<CountriesViewState>) -> Flow<CountriesViewState> {
    override fun invoke(flow: Flow<CountriesViewState>): Flow<CountriesViewState> =
        flow.onEach(AuthStateCollector(this)::invoke)

    /**
     * Runs the callback on [value], a CountriesViewState; [AuthStateCollector] calls it for each
     * state.
     */
    fun action(value: ViewState) = callback(value as CountriesViewState)
}
