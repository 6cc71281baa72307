package app.profile.presentation

import app.ui.model.genderModelMapper

internal suspend fun ProfileViewModel.saveProfile() {
    val userStates = statesHolder.stateFlowFor(UserViewState::class)
    // With no user in state there is no id, so saving is skipped.
    val userId = when (val optionUser = userStates.value.user) {
        is z.b.e -> optionUser.b_5.userId
        is z.b.b_2 -> return
    }
    val changeState = statesHolder.stateFlowFor(ProfileChangeViewState::class).value
    // Gender goes through genderModelMapper, while z.b.b_2 passes through as is.
    saveUser(
        userId = userId,
        image = changeState.image,
        imageUrl = changeState.imageUrl,
        name = changeState.name,
        gender = when (val gender = changeState.gender) {
            is z.b.b_2 -> gender
            is z.b.e -> z.b.e(genderModelMapper(gender.b_5))
        },
        year = changeState.year
    )
}
