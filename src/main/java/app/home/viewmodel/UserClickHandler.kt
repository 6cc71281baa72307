package app.home.viewmodel

import core.result.Result
import app.effect.ViewEffect
import app.guardians.mapping.logLocation
import app.ui.model.UiModelMappers
import app.ui.model.UserUiModel

class UserClickHandler(private val viewModel: HomeViewModel) {

    suspend fun handle() {
        val result = viewModel.handleUserClick.execute(Unit)
        when (result) {
            is Result.Failure -> {
                // A failure is only logged, so no sheet opens.
                logLocation("HomeViewModel", "Error loading user")
            }
            is Result.Success -> {
                // The cast throws if the mapper returns anything other than a UserUiModel.
                val user = UiModelMappers.mapToUiModel(result.value) as UserUiModel
                viewModel.notifyViewEvent(ViewEffect.ShowUserInfoBottomSheet(user = user))
            }
        }
    }

}
