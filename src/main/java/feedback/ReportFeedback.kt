package feedback

import app.feedback.FeedbackAction
import app.feedback.FeedbackSender
import core.result.Result

/**
 * Reports a request to contact support under [subject]; [details] (what the user entered) go
 * with it where the sender carries them. A missing subject reports nothing.
 */
fun FeedbackSender.reportFeedback(subject: Result<*, String>, details: Result<*, *>) {
    when (subject) {
        is Result.Success -> sendFeedback(subject.value, FeedbackAction.EmailSent)
        is Result.Failure -> Unit
    }
}
