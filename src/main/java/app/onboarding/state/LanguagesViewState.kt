/*
 * Language picker state; the current language name and the list both start as the unitMaybe empty
 * value, with loading off.
 */
package app.onboarding.state

import b.b.a.a.viewmodel.ViewState
import app.maybe.unitMaybe as empty
import arrow.core.Either
import language.repository.model.LanguagesList

internal data class LanguagesViewState(
    val currentLanguage: Either<Unit, String> = empty(),
    val isLoading: Boolean = false,
    val languagesList: Either<Unit, LanguagesList> = empty()
) : ViewState
