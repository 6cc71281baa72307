/*
 * Saves the edited profile by taking the user id from UserViewState and the edited fields from
 * ProfileChangeViewState, then passing them to saveUser.
 */
package app.profile.presentation

import app.ui.model.UiModelMappers.toGenderModel as genderModelMapper
import arrow.core.None
import arrow.core.Some

internal suspend fun ProfileViewModel.saveProfile() {
    val userStates = statesHolder.stateFlowFor(UserViewState::class)
    val userId = when (val optionUser = userStates.value.user) {
        is Some -> optionUser.value.userId
        is None -> return
    }
    val changeState = statesHolder.stateFlowFor(ProfileChangeViewState::class).value
    saveUser(
        userId = userId,
        photoLocalPath = changeState.image,
        photoUrl = changeState.imageUrl,
        name = changeState.name,
        gender = when (val gender = changeState.gender) {
            is None -> gender
            is Some -> Some(genderModelMapper(gender.value))
        },
        year = changeState.year
    )
}
