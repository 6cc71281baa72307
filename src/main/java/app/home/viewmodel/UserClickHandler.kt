/*
 * Loads the current user when the user is clicked. On success it asks the home view model to show
 * the user info bottom sheet.
 */
package app.home.viewmodel

import arrow.core.Either
import app.effect.ViewEffect
import app.guardians.mapping.logLocation
import app.ui.model.UiModelMappers

class UserClickHandler(private val viewModel: HomeViewModel) {

    suspend fun handle() {
        val result = viewModel.currentUserOperation.execute(Unit)
        when (result) {
            is Either.Left -> {
                // A failed load is only logged; no sheet is shown and the error value is not used.
                logLocation("HomeViewModel", "Error loading user")
            }
            is Either.Right -> {
                val user = UiModelMappers.toUserUiModel(result.value)
                viewModel.notifyViewEvent(ViewEffect.ShowUserInfoBottomSheet(user = user))
            }
        }
    }

}
