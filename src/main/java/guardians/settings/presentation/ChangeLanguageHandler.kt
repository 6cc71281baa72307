/*
 * Called with a ConfirmDialog, it passes the language given at construction to the fragment's view
 * model on an IO coroutine. The Either result then decides the outcome: a Right emits
 * LanguageChanged to the view, and a Left is logged.
 */
package guardians.settings.presentation

import android.util.Log
import arrow.core.Either
import com.obromex.guardians.settings.presentation.SettingsFragment
import language.repository.model.Language
import ui.dialogs.ConfirmDialog

class ChangeLanguageHandler(
    private val fragment: SettingsFragment,
    private val language: Language
) : (ConfirmDialog) -> Unit {
    override fun invoke(it: ConfirmDialog) {
        val viewModel = fragment.viewModel
        // Stores the confirmed language and tells the view once it is applied
        viewModel.launchIo {
            when (val result = viewModel.setSelectedLanguage.execute(language)) {
                is Either.Right -> {
                    viewModel.notifyViewEvent(SettingsLanguageAction.LanguageChanged)
                }
                is Either.Left -> {
                    // On failure the error is only logged, and no view event is sent.
                    Log.e(
                        "SettingsViewModel",
                        "Error changing language " + result.value
                    )
                }
            }
        }
    }

}
