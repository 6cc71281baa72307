/*
 * Handles a picked language by having the fragment's view model emit ConfirmLanguageChange for it,
 * unless that language is already selected.
 */
package guardians.settings.presentation

import com.obromex.guardians.settings.presentation.SettingsFragment
import language.repository.model.Language

class OnLanguageSelectedReference(private val fragment: SettingsFragment) :
    (Language) -> Unit {
    override fun invoke(language: Language) {
        // Picking the already selected language needs no confirmation
        if (!language.isSelected) {
            fragment.viewModel.notifyViewEvent(SettingsLanguageAction.ConfirmLanguageChange(language))
        }
    }

}
