/*
 * Contract for reporting feedback and account deletion, returning nothing.
 */
package app.feedback

interface FeedbackSender {
    fun sendFeedback(subject: String, action: FeedbackAction)
    fun sendAccountDeleted()
}
