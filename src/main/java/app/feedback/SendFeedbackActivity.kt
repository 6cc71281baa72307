/*
 * Feedback event whose params carry the subject and the action's name, rebuilt on every read.
 */
package app.feedback

import app.analytics.Loggable

data class SendFeedbackActivity(val subject: String, val action: FeedbackAction) : Loggable {

    override val name: String = "Send_Feedback_Activity"

    override val params: Map<String, Any> get() =
        mapOf(
            "subject" to subject,
            "action" to action.name
        )

}
