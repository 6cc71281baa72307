/*
 * A no-argument callback that asks the fragment's view model to stop emergency sharing, running
 * that step inside launchMain.
 */
package app.home.presentation.sheets

import app.home.viewmodel.StopEmergencySharingContinuation
import com.bradanix.home.presentation.views.HomeFragment

internal class DismissActionLambda(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.launchMain { StopEmergencySharingContinuation(viewModel).invokeSuspend() }
    }
}
