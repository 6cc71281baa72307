package app.time.relative

import arrow.core.Option

/**
 * Every result is wrapped in c, so callers must handle the none case. RelativeDateFormatter
 * returns none instead of throwing when the timestamp is rejected or a pattern fails to build or
 * print.
 */
interface DateFormatter {

    /**
     * Describes whether something happened just now, minutes ago, today, yesterday,
     * within the last week, or before.
     *
     * @return the description if the timestamp parses correctly, none otherwise.
     */
    fun formatRecent(timestamp: Long): Option<FormattedDate>

    /**
     * Get number of elapsed minutes.
     *
     * @return the minutes if the timestamp parses correctly, none otherwise.
     */
    fun getElapsedMinutes(timestamp: Long): Option<Long>

    /**
     * Format a date relative to today: "just now", minutes ago, today or yesterday at a
     * time, the weekday and time for less than a week ago, or the "dd MMM yyyy" date for
     * everything else.
     *
     * @return the text if the timestamp parses correctly, none otherwise.
     */
    fun formatRelative(timestamp: Long): Option<String>

    /**
     * Format a date relative to now (e.g. "Now", "2 minutes ago", hours ago, days ago)
     * using short representation words.
     *
     * @return the text if the timestamp parses correctly and is less than 30 days old,
     * none otherwise.
     */
    fun formatShortRelative(timestamp: Long): Option<String>

    /**
     * Format the timestamp with the given format.
     *
     * @return the text, or none if the format or the formatting fails.
     */
    fun formatPattern(timestamp: Long, format: String): Option<String>
}
