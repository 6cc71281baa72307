package app.profile.create

/**
 * Updates the CreateProfileState with a new name and updates form validity.
 */
class NameChangedUpdate(
    private val viewModel: CreateProfileViewModel,
    private val name: String
) {
    suspend operator fun invoke() {
        val currentState = viewModel.stateHolder.getState<CreateProfileState>()
        viewModel.stateHolder.updateState<CreateProfileState>(
            currentState.copy(name = name)
        )
        // Runs only after the state write, so validity is recomputed with the new name in place.
        viewModel.updateValidity()
    }
}
