package com.bradanix.auth.presentation.views

import auth.presentation.CountriesViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Calls callback on each CountriesViewState in passing and emits values unchanged. Nothing runs
 * until collected.
 */
class ViewStateFlowTransform(val callback: CountriesViewState.() -> Unit) :
    (Flow<CountriesViewState>) -> Flow<CountriesViewState> {
    override fun invoke(flow: Flow<CountriesViewState>): Flow<CountriesViewState> =
        flow.onEach { callback(it) }
}
