/*
 * View events for the language flow: a request to confirm a given language, a completed change,
 * and a dismissed change.
 */
package guardians.settings.presentation

import language.repository.model.Language
import app.presentation.core.event.ViewEvent

sealed class SettingsLanguageAction : ViewEvent {

    object LanguageChanged : SettingsLanguageAction()
    object LanguageChangeDismissed : SettingsLanguageAction()
    data class ConfirmLanguageChange(val language: Language) : SettingsLanguageAction()
}
