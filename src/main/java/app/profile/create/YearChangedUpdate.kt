package app.profile.create

import app.validation.birthyear.BirthYearValidator

/**
 * Updates the CreateProfileState with a new birth year and updates form validity.
 * Handles parsing and validation.
 */
class YearChangedUpdate(
    private val viewModel: CreateProfileViewModel,
    private val year: String?
) {
    suspend operator fun invoke() {
        // Null, blank or non-numeric input becomes a null year, which is still validated and
        // stored rather than rejected.
        val year = year?.toIntOrNull()
        val yearError = BirthYearValidator.birthYearResult(
            year,
            BirthYearValidator.getMinYear(),
            BirthYearValidator.getMaxYear()
        )
        val currentState = viewModel.stateHolder.getState<CreateProfileState>()
        viewModel.stateHolder.updateState<CreateProfileState>(
            currentState.copy(year = year, yearError = yearError)
        )
        // Called after the write, so the new year and its error are in state.
        viewModel.updateValidity()
    }
}
