/*
 * Click handler that ends any running tour, signals a stop to the forever-share events, and then
 * launches the forever-share coroutine for this guardian with a null last argument.
 */
package app.home.presentation.sheets

import android.view.View
import app.guardians.mapping.GuardianUiModel
import app.home.viewmodel.ForeverShareCoroutine
import com.bradanix.home.presentation.views.HomeFragment

internal class GuardianRemoveClick(
    private val fragment: HomeFragment,
    private val guardian: GuardianUiModel
) : (View) -> Unit {
    override fun invoke(hideTextView: View) {
        fragment.tour?.finish()
        val viewModel = fragment.viewModel
        with(viewModel) {
            foreverShareEvents.onStop()
            launch(ForeverShareCoroutine(this, guardian, null))
        }
    }
}
