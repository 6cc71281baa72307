package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import app.effect.UserInfoSheetViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun observePresenceInfoCoroutine(viewModel: UserInfoSheetViewModel, scope: CoroutineScope = viewModel.viewModelScope) {
    // Collection is launched in the given scope and this call returns at once. Upstream work
    // runs on ioContext.
    viewModel.presenceInfoMonitor.samples().onEach { presenceInfo ->
        val updatedState = viewModel.stateHolder.stateFlowFor(UserInfoSheetViewState::class).value
            .copy(presenceInfo = presenceInfo)
        viewModel.stateHolder.stateFlowFor(UserInfoSheetViewState::class).value = updatedState
    }.flowOn(viewModel.ioContext).launchIn(scope)
}
