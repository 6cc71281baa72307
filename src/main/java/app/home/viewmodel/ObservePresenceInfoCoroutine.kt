package app.home.viewmodel

import app.binding.TextBindingAdapters
import app.coroutines.CoroutineUtils
import app.effect.UserInfoSheetViewState
import kotlinx.coroutines.flow.onEach

suspend fun observePresenceInfoCoroutine(viewModel: UserInfoSheetViewModel) {
    val coroutineScope = TextBindingAdapters.viewModelScope(viewModel)
    // Collection is launched in the view model scope and this call returns at once. Upstream work
    // runs on ioContext.
    CoroutineUtils.launchIn(
        CoroutineUtils.flowOn(
            viewModel.presenceInfoMonitor.samples().onEach { presenceInfo ->
                val updatedState = (viewModel.stateHolder.stateFlowFor<UserInfoSheetViewState>().value as UserInfoSheetViewState)
                    .copy(presenceInfo = presenceInfo)
                viewModel.stateHolder.stateFlowFor<UserInfoSheetViewState>().update(updatedState)
            },
            viewModel.ioContext
        ),
        coroutineScope
    )
}
