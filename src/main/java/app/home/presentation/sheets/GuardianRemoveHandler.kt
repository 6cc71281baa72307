/*
 * Removes a guardian from the list by passing the matching removal task to the view model's
 * launchIo.
 */
package app.home.presentation.sheets

import app.guardians.mapping.GuardianUiModel
import app.home.viewmodel.RemoveGuardian
import app.home.viewmodel.RemoveVolunteer
import com.bradanix.home.presentation.views.GuardiansListBottomSheetDialogFragment

class GuardianRemoveHandler(
    private val fragment: GuardiansListBottomSheetDialogFragment
): (GuardianUiModel) -> Unit {

    override fun invoke(guardian: GuardianUiModel) {
        with(fragment) {
            with(viewModel) {
                // Volunteer is checked first, so a model that is both takes the volunteer path; a
                // model that is neither is ignored.
                when {
                    guardian.isVolunteer() -> launchIo(RemoveVolunteer(this, guardian, null))
                    guardian.isGuardian() -> launchIo(RemoveGuardian(this, guardian, null))
                }
            }
        }
    }
}
