/*
 * Starts a phone call for a guardian by sending a CallNumber view effect through the sheet's view
 * model.
 */
package app.home.presentation.sheets

import app.effect.ViewEffect
import app.guardians.mapping.GuardianUiModel
import com.bradanix.home.presentation.views.GuardiansListBottomSheetDialogFragment

class GuardianCallHandler(
    private val fragment: GuardiansListBottomSheetDialogFragment
): (GuardianUiModel) -> Unit {

    override fun invoke(guardian: GuardianUiModel) {
        // If the phone number or its number is null, no effect is sent.
        with(fragment) { guardian.phoneNumber?.number?.let {
            viewModel.notifyViewEvent(ViewEffect.CallNumber(it))
        } }
    }
}
