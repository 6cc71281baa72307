package app.feedback.presentation

import com.obromex.guardians.feedback.presentation.FeedbackFragment

class EmailSupportLambda(private val fragment : FeedbackFragment) : (p.p.a.c) -> Unit {
    override fun invoke(it: p.p.a.c) {
        val vm = fragment.getViewModel()
        // Subject and text are read at click time, so edits made after the coroutine launches
        // don't reach the email.
        val selectedSubject = vm.getStateHolder().stateFlowFor(FeedbackViewStates::class).value.selectedSubject

        val email = vm.getStateHolder().stateFlowFor(FeedbackViewStates::class)
            .value.enteredFeedback

        vm.launchDefault {
            StartSupportEmailCoroutine(vm, selectedSubject, email)()
        }
    }
}
