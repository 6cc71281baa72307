package app.onboarding.state

import b.b.a.a.viewmodel.ViewState
import core.result.emptyResult as empty
import core.result.Result
import language.repository.model.LanguagesList

/**
 * Both results start empty until loaded; isLoading marks the pending request.
 */
internal data class LanguagesViewState(
    val currentLanguage: Result<Unit, String> = empty(),
    val isLoading: Boolean = false,
    val languagesList: Result<Unit, LanguagesList> = empty()
) : ViewState
