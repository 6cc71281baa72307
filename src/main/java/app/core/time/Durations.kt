package app.core.time

import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * The time from this instant to [end]; negative when [end] comes first.
 */
fun DateTime.durationTo(end: DateTime): Duration = Duration(this, end)
