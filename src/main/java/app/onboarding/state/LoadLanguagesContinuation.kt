package app.onboarding.state

import core.result.successOf as toSuccess
import core.result.Result

internal suspend fun OnBoardingViewModel.loadLanguages() {

    val languagesHolder = statesHolder.stateFlowFor(LanguagesViewState::class)
    // Loading is set before the request; only the success branch clears it, together with the
    // list.
    languagesHolder.value = (languagesHolder.value as LanguagesViewState).copy(

        isLoading = true

    )

    when (val result = getLanguagesUseCase.execute(Unit)) {

        is Result.Success -> {

            // Re-reads the holder rather than reusing the earlier copy, so changes made while
            // suspended are kept.
            languagesHolder.value = (languagesHolder.value as LanguagesViewState).copy(

                languagesList = toSuccess(result.value),

                isLoading = false

            )

        }

        is Result.Failure -> logError(
            "Error loading languages ", result.value,
            "OnBoardingViewModel"
        )

    }

}
