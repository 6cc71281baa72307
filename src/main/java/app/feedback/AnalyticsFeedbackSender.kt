/*
 * Implements FeedbackSender by turning each call into a Loggable event and logging it to the
 * injected AnalyticsTarget through the infix logEventTo.
 */
package app.feedback

import app.analytics.AnalyticsTarget
import app.analytics.logEventTo

class AnalyticsFeedbackSender(private val analytics: AnalyticsTarget) : FeedbackSender {
    override fun sendFeedback(subject: String, action: FeedbackAction) {
        SendFeedbackActivity(subject, action) logEventTo analytics
    }

    override fun sendAccountDeleted() {
        UserAccountDeleted logEventTo analytics
    }
}
