/*
 * Closes the dialog tagged share_intent_bottom_sheet, then passes the install link to the referral
 * manager with default arguments and a callback that does nothing.
 */
package app.home.presentation.sheets

import app.home.viewmodel.NoOpAction
import app.invitations.mapping.invokeWithDefaults
import app.ui.util.dismissDialogFragment as dismissDialog
import com.bradanix.home.presentation.views.HomeFragment

internal class ShareInstallLambda(val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissDialog("share_intent_bottom_sheet")
        fragment.viewModel.referralManager.invokeWithDefaults(INSTALL_URL, callback = NoOpAction)
    }

    companion object {
        private const val INSTALL_URL: String = "https://invite.example/install"
    }
}
