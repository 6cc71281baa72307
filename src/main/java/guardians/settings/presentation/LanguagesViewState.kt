/*
 * Language list state: a loading flag that starts false, and the list as an Either whose Left
 * carries only Unit.
 */
package guardians.settings.presentation

import app.maybe.unitMaybe as initialResult
import arrow.core.Either
import language.repository.model.LanguagesList
import b.b.a.a.viewmodel.ViewState

data class LanguagesViewState(
    val isLoading: Boolean = false,
    val languagesList: Either<Unit, LanguagesList> = initialResult()
) : ViewState
