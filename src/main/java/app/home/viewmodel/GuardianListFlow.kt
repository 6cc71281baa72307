/*
 * Adapts a flow of guardian lists into a flow of UI models by passing each emitted list through
 * the view model's mapGuardians before sending it downstream.
 */
package app.home.viewmodel

import app.guardians.mapping.GuardianUiModel
import app.guardians.presentation.model.Guardian
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuardianListFlow(private val upstream: Flow<List<Guardian>>, private val viewModel: HomeViewModel) : Flow<List<GuardianUiModel>> {

    override suspend fun collect(collector: FlowCollector<List<GuardianUiModel>>) {
        // Nothing runs until this flow is collected, and each collection starts its own upstream
        // collection.
        upstream.collect { source ->
            val result = viewModel.mapGuardians(source)
            collector.emit(result)
        }
    }
}
