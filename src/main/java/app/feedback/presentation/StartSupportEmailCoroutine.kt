/*
 * Sends a feedback analytics event, then asks the in-app review service to open a support email.
 * When the email finishes, it sends a close navigation command. Despite their names, onEmailReady
 * carries the selected subject and onEmailSent carries the entered feedback text (see
 * EmailSupportLambda).
 */
package app.feedback.presentation

import app.feedback.FeedbackAction
import core.result.emptyResult
import core.result.Result
import app.nav.fragment.NavCommand

class StartSupportEmailCoroutine(
    private val viewModel: FeedbackViewModel,
    private val onEmailReady: Result<Unit, String>,
    private val onEmailSent: Result<Unit, String>
) {
    suspend operator fun invoke() {

        // A missing subject is reported as an empty string
        viewModel.feedbackAnalytics.sendFeedback(
            when (onEmailReady) {
                is Result.Success -> onEmailReady.value
                is Result.Failure -> ""
            },
            FeedbackAction.EmailSent
        )

        // The second argument is always an empty result. onComplete closes the screen through
        // notifyNavigation.
        viewModel.feedbackManager.triggerSupportEmail(
            onEmailReady,
            emptyResult(),
            feedback = onEmailSent,
            onComplete = {
                viewModel.notifyNavigation(NavCommand.CloseCommand)
            }
        )
    }
}
