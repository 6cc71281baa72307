/*
 * Runs the callback on every state in a ViewState flow and passes the flow on unchanged. Each
 * state is cast to CountriesViewState, so any other type throws.
 */
package com.bradanix.auth.presentation.views

import auth.presentation.CountriesViewState
import app.auth.ui.ViewStateCollector
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class CountryListFlowMapper(
    private val callback: (CountriesViewState) -> Unit
) : (Flow<ViewState>) -> Flow<ViewState> {
    override fun invoke(flow: Flow<ViewState>): Flow<ViewState> =
        flow.onEach(ViewStateCollector { callback(it as CountriesViewState) })
}
