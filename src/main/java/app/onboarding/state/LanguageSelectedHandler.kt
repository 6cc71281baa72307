/*
 * Acts as the bottom sheet's language-pick callback, starting changeLanguage on the sheet's view
 * model through launchIo so the suspending call runs in its own coroutine.
 */
package app.onboarding.state

import com.bradanix.onboarding.presentation.ChangeLanguageBottomSheet
import language.repository.model.Language

internal class LanguageSelectedHandler(
    private val sheet: ChangeLanguageBottomSheet
) : (Language) -> Unit {

    override fun invoke(language: Language) {
        // Selecting the language that is already active does nothing
        if (!language.isSelected) {
            sheet.viewModel.launchIo {
                sheet.viewModel.changeLanguage(language)
            }
        }
    }
}
