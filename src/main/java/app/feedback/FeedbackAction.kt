/*
 * Feedback outcomes; each name is sent as the logged action parameter.
 */
package app.feedback

sealed class FeedbackAction(val name: String) {
    object SelfHelp : FeedbackAction("self_help")
    object EmailSent : FeedbackAction("email_sent")
}
