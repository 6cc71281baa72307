/*
 * Click handler for the support-email action. It reads the selected subject and the entered
 * feedback from the current view state, then runs StartSupportEmailCoroutine on the view model's
 * default launcher.
 */
package app.feedback.presentation

import com.obromex.guardians.feedback.presentation.FeedbackFragment
import core.result.toResult

class EmailSupportLambda(private val fragment : FeedbackFragment) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        val vm = fragment.viewModel
        // Both values are read once, when the click happens, so later edits do not reach the
        // coroutine already launched.
        val selectedSubject = vm.stateHolder.stateFlowFor(FeedbackViewStates::class).value.selectedSubject

        val email = vm.stateHolder.stateFlowFor(FeedbackViewStates::class)
            .value.enteredFeedback

        vm.launchDefault {
            StartSupportEmailCoroutine(vm, selectedSubject.toResult(), email.toResult())()
        }
    }
}
