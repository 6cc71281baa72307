/*
 * One-off view events that the feedback screen's code sends through notifyViewEvent, such as
 * opening a link or delivering the subject list.
 */
package app.feedback.presentation

import app.analytics.events.screen.Screen
import app.feedback.model.FeedbackItem
import arrow.core.Option
import app.presentation.core.event.ViewEvent

sealed class FeedbackAction : ViewEvent {

    object Refresh : FeedbackAction()
    /**
     * source records the screen the link was opened from; it is empty when there is no such
     * screen.
     */
    data class OpenLink(val url: String, val source: Option<Screen>) : FeedbackAction()
    class ShowSubjects(val subjects: List<FeedbackItem>) : FeedbackAction()

    object Dismiss : FeedbackAction()
    object Nothing : FeedbackAction()
}
