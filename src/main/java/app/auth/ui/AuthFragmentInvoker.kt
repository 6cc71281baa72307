/*
 * Zero-argument callback that takes the fragment's view model and, inside that view model's
 * launchDefault block, runs a ProceedToSignUp step built from the view model and fragment.
 */
package app.auth.ui

import auth.presentation.ProceedToSignUp
import com.bradanix.auth.presentation.views.AuthFragment

/**
 * Function that launches [ProceedToSignUp] for the fragment.
 */
internal class AuthFragmentInvoker(
    private val fragment: AuthFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.launchDefault {
            ProceedToSignUp(
                viewModel = viewModel,
                fragment = fragment,
            ).proceed()
        }
    }
}
