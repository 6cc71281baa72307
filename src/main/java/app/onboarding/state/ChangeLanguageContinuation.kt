/*
 * Switches the app language: raises the loading flag in the languages state, runs
 * setSelectedLanguage, emits LanguageChanged on success or logs the failure, then clears the flag
 * in both cases.
 */
package app.onboarding.state

import arrow.core.Either
import language.repository.model.Language
import app.guardians.mapping.logError

internal suspend fun OnBoardingViewModel.changeLanguage(language: Language) {

    val languagesHolder = statesHolder.stateFlowFor(LanguagesViewState::class)
    languagesHolder.value = (languagesHolder.value as LanguagesViewState).copy(

        isLoading = true

    )

    when (val result = setSelectedLanguage.execute(language)) {

        is Either.Right -> notifyViewEvent(OnBoardingEvent.LanguageChanged)

        is Either.Left -> logError(
            "Error changing language ",
            result.value,
            "OnBoardingViewModel"
        )

    }

    // Re-reads the holder's current value, so fields changed while the call was suspended are
    // kept.
    languagesHolder.value = (languagesHolder.value as LanguagesViewState).copy(
        isLoading = false
    )

}
