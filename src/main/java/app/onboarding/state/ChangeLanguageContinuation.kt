package app.onboarding.state

import core.result.Result
import language.repository.model.Language
import app.guardians.mapping.logError

internal suspend fun OnBoardingViewModel.changeLanguage(language: Language) {

    val languagesHolder = statesHolder.stateFlowFor(LanguagesViewState::class)
    // The cast assumes this holder always stores a LanguagesViewState; copy keeps the other
    // fields.
    languagesHolder.value = (languagesHolder.value as LanguagesViewState).copy(

        isLoading = true

    )

    // Only success emits LanguageChanged; a failure is only logged.
    when (val result = setSelectedLanguageUseCase.execute(language)) {

        is Result.Success -> notifyViewEvent(OnBoardingEvent.LanguageChanged)

        is Result.Failure -> logError(
            "Error changing language ",
            result.value,
            "OnBoardingViewModel"
        )

    }

}
