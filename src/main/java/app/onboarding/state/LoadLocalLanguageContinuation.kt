package app.onboarding.state

import core.result.discardFailure
import core.result.Result

internal suspend fun OnBoardingViewModel.loadLocalLanguage() {

    // On success only the language's name is kept, so currentLanguage holds a String, not a
    // Language.
    val local = when (val result = getSelectedLanguageUseCase.execute(Unit)) {
        is Result.Success -> discardFailure(Result.Success(result.value.name))
        else -> discardFailure(result)
    }

    val languagesHolder = statesHolder.stateFlowFor(LanguagesViewState::class)
    languagesHolder.value = (languagesHolder.value as LanguagesViewState).copy(

        currentLanguage = local

    )

}
