/*
 * Fetches the available languages with getLanguages, stores them in the languages state and logs a
 * failure.
 */
package app.onboarding.state

import app.guardians.mapping.logError
import arrow.core.Either

internal suspend fun OnBoardingViewModel.loadLanguages() {

    val languagesHolder = statesHolder.stateFlowFor(LanguagesViewState::class)
    // Loading is set before the request; both branches clear it, and the success branch also
    // sets the list.
    languagesHolder.value = (languagesHolder.value as LanguagesViewState).copy(

        isLoading = true

    )

    when (val result = getLanguages.execute(Unit)) {

        is Either.Right -> {

            // Stores the whole Right value, so languagesList holds the Either itself rather than
            // an unwrapped list.
            languagesHolder.value = (languagesHolder.value as LanguagesViewState).copy(

                languagesList = result,

                isLoading = false

            )

        }

        is Either.Left -> {

            // On failure the earlier languagesList is kept and only the flag drops.
            languagesHolder.value = (languagesHolder.value as LanguagesViewState).copy(

                isLoading = false

            )

            logError(
                "Error loading languages ", result.value,
                "OnBoardingViewModel"
            )

        }

    }

}
