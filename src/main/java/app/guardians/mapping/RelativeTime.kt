package app.guardians.mapping

import app.time.relative.DateFormatter
import arrow.core.Option

/**
 * This timestamp (epoch ms) as the formatter's relative text, e.g. "5 minutes ago".
 */
fun Long.formatRelativeTime(dateTimeFormatter: DateFormatter): Option<String> = dateTimeFormatter.formatRelative(this)
