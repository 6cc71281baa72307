/*
 * Describes one feedback choice, with every field optional and empty by default.
 */
package app.feedback.model

import arrow.core.None
import arrow.core.Option

data class FeedbackItem(
    val id: Option<FeedbackType> = None,
    val title: Option<String> = None,
    val positiveCTAText: Option<String> = None,
    val negativeCTAText: Option<String> = None
)
