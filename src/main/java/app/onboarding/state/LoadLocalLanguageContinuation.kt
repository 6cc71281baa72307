/*
 * Puts the selected language's name into currentLanguage; toMaybe turns a failed lookup into the
 * empty value instead of an error.
 */
package app.onboarding.state

import app.maybe.toMaybe as discardFailure

internal suspend fun OnBoardingViewModel.loadLocalLanguage() {

    val local = getSelectedLanguage.execute(Unit).map { it.name }.discardFailure()

    val languagesHolder = statesHolder.stateFlowFor(LanguagesViewState::class)
    languagesHolder.value = (languagesHolder.value as LanguagesViewState).copy(

        currentLanguage = local

    )

}
