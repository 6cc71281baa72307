/*
 * Turns millisecond timestamps into readable relative text using Joda-Time and Android string
 * resources. Each public method first runs parseDateTime and returns None if it fails, then
 * compares the result with a fresh DateTime() for now. Most wording branches end in formatPattern,
 * either directly or through the formatDateOn, formatTodayAt and formatYesterdayAt helpers, which
 * wrap its output in localized templates, so a bad pattern or a print failure becomes None. The
 * clock style follows the device setting from is24HourFormat, and context supplies the string
 * resources.
 */
package app.time.relative

import android.content.Context
import android.text.format.DateFormat
import app.guardians.mapping.logError
import app.core.time.durationTo
import app.time.relative.FormattedDate.Formatted
import app.time.relative.FormattedDate.JUST_NOW
import com.bradanix.presentation.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatterBuilder
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import java.util.Locale
import kotlin.math.roundToLong

class RelativeDateFormatter(val context: Context) : DateFormatter {

    /**
     * Follows the same branch order as formatRelative, but returns the JUST_NOW marker instead of
     * text for under a minute. The outer Option is None only when parsing fails, because the when
     * always yields a value. A failed pattern shows up instead as Formatted(None).
     */
    override fun formatRecent(timestamp: Long): Option<FormattedDate> = when (val parsed = parseDateTime(timestamp)) {
        is None -> None
        is Some -> {
            val dateTime = parsed.value
            val now = DateTime()
            val period = dateTime.durationTo(now)

            // Earlier years show the full date, otherwise the day-of-year difference picks the wording.
            val minutesAgo = now.year - dateTime.year
            // Day-of-year difference within the same year; for example, today on day 100 and the
            // timestamp on day 98 gives 2, which selects the thisWeek branch.
            val daysAgo = now.dayOfYear - dateTime.dayOfYear
            val minutes = period.standardMinutes

            // Checked before today, so a difference of exactly 1 gets the yesterday wording; a
            // timestamp later in the current year gives zero or less and falls into today.
            val todayOrYesterday = daysAgo == 1
            val today = daysAgo < 1
            val thisWeek = daysAgo < 7

            Option.fromNullable(
                when {
                    minutesAgo > 0 -> Formatted(formatDateOn(context, timestamp))

                    todayOrYesterday -> Formatted(formatYesterdayAt(context, timestamp, is24HourFormat()))

                    today -> when {
                        minutes < 1 -> JUST_NOW
                        // Here minutes lies in 1 to 59, so toInt cannot overflow.
                        minutes < 60 -> Formatted(formatMinutesAgo(context, minutes.toInt()))
                        else -> Formatted(formatTodayAt(context, timestamp, is24HourFormat()))
                    }

                    // Reached for a difference of 2 to 6 days in the same year, printing the full
                    // weekday name followed by the time.
                    thisWeek -> Formatted(
                        formatPattern(
                            timestamp,
                            if (is24HourFormat()) "EEEE, HH:mm" else "EEEE, hh:mm a",
                        ),
                    )

                    else -> Formatted(formatDateOn(context, timestamp))
                },
            )
        }
    }

    /**
     * standardMinutes is a primitive long, so the result is always Some once parsing succeeds.
     */
    override fun getElapsedMinutes(timestamp: Long): Option<Long> = when (val parsed = parseDateTime(timestamp)) {
        is None -> None
        is Some -> {
            val dateTime = parsed.value
            val now = DateTime()
            val period = dateTime.durationTo(now)
            Option.fromNullable(period.standardMinutes)
        }
    }

    /**
     * Same decision ladder as formatRecent, but each branch yields the final string, with
     * R.string.just_now for under a minute.
     */
    override fun formatRelative(timestamp: Long): Option<String> = when (val parsed = parseDateTime(timestamp)) {
        is None -> None
        is Some -> {
            val dateTime = parsed.value
            val now = DateTime()
            val period = dateTime.durationTo(now)

            // Earlier years show the full date, otherwise the day-of-year difference picks the wording.
            val minutesAgo = now.year - dateTime.year
            val daysAgo = now.dayOfYear - dateTime.dayOfYear
            val minutes = period.standardMinutes

            val todayOrYesterday = daysAgo == 1
            val today = daysAgo < 1
            val thisWeek = daysAgo < 7

            when {
                minutesAgo > 0 -> formatDateOn(context, timestamp)

                todayOrYesterday -> formatYesterdayAt(context, timestamp, is24HourFormat())

                today -> when {
                    minutes < 1 -> Option.fromNullable(context.getString(R.string.just_now))
                    minutes < 60 -> formatMinutesAgo(context, minutes.toInt())
                    else -> formatTodayAt(context, timestamp, is24HourFormat())
                }

                thisWeek -> formatPattern(
                    timestamp,
                    if (is24HourFormat()) "EEEE, HH:mm" else "EEEE, hh:mm a",
                )

                else -> formatDateOn(context, timestamp)
            }
        }
    }

    override fun formatShortRelative(timestamp: Long): Option<String> = when (val parsed = parseDateTime(timestamp)) {
        is None -> None
        is Some -> {
            // Works from elapsed whole days rather than calendar days, so 23 hours ago across
            // midnight still counts as under a day.
            val period = parsed.value.durationTo(DateTime())

            val days = period.standardDays
            val minutes = period.standardMinutes
            val daysAgo = days < 1
            val weeksAgo = days < 30

            when {
                // Under a day: minutes below an hour, otherwise hours rounded from minutes; 90
                // minutes gives 1.5, which roundToLong rounds to 2.
                daysAgo -> when {
                    minutes < 1 -> Option.fromNullable(context.getString(R.string.now))
                    minutes < 60 -> Option.fromNullable(context.getString(R.string.minutes_ago_short, minutes))
                    else -> Option.fromNullable(context.getString(R.string.hours_ago_short, (minutes / 60f).roundToLong()))
                }
                // 1 to 29 whole days gives the day count, for example 5; 30 or more falls through
                // to None.
                weeksAgo -> Option.fromNullable(context.getString(R.string.days_ago_short, days))
                else -> None
            }
        }
    }

    /**
     * Works in two stages: building the formatter rejects an invalid pattern, and printing formats
     * the millisecond instant in the default locale. An exception at either stage is logged and
     * becomes None instead of propagating.
     */
    override fun formatPattern(timestamp: Long, format: String): Option<String> {
        val formatter = try {
            Option.fromNullable(DateTimeFormatterBuilder().appendPattern(format).toFormatter().withLocale(Locale.getDefault()))
        } catch (exception: Exception) {
            logError("Error create DateTimeFormatter for $format", exception)
            None
        }

        return when (formatter) {
            is None -> None
            is Some -> try {
                Option.fromNullable(formatter.value.print(timestamp))
            } catch (exception: Exception) {
                logError("Error parsing date $timestamp", exception)
                None
            }
        }
    }

    /** Parse the date time, none if the timestamp is rejected. */
    fun parseDateTime(timestamp: Long): Option<DateTime> = try {
        // Any exception from the DateTime constructor becomes None without logging, unlike
        // formatPattern.
        Option.fromNullable(DateTime(timestamp))
    } catch (exception: Exception) {
        None
    }

    /**
     * Wraps a two-digit day, short month and four-digit year in the on_date template, or returns
     * None if formatting fails.
     */
    fun formatDateOn(context: Context, timestamp: Long): Option<String> = when (
        val date = formatPattern(
            timestamp,
            "dd MMM yyyy",
        )
    ) {
        is None -> None
        is Some -> Some(context.getString(R.string.on_date, date.value))
    }

    /**
     * The count both selects the plural form and fills the format argument, so 1 and 5 can use
     * different wording.
     */
    fun formatMinutesAgo(context: Context, minutes: Int): Option<String> = Option.fromNullable(
        context.resources.getQuantityString(
            R.plurals.minutes_ago,
            minutes,
            minutes,
        ),
    )

    /**
     * Formats the clock time through formatPattern and wraps it in today_at only when that
     * succeeds.
     */
    fun formatTodayAt(context: Context, timestamp: Long, is24Hour: Boolean): Option<String> {
        val pattern = if (is24Hour) "HH:mm" else "hh:mm a"

        return when (val time = formatPattern(timestamp, pattern)) {
            is None -> None
            is Some -> Some(context.getString(R.string.today_at, time.value))
        }
    }

    /**
     * Same as formatTodayAt, but the time is wrapped in the yesterday_at template.
     */
    fun formatYesterdayAt(context: Context, timestamp: Long, is24Hour: Boolean): Option<String> {
        val pattern = if (is24Hour) "HH:mm" else "hh:mm a"

        return when (val time = formatPattern(timestamp, pattern)) {
            is None -> None
            is Some -> Some(context.getString(R.string.yesterday_at, time.value))
        }
    }

    /**
     * Reads the user's clock preference on every call, so a settings change applies to the next
     * format without recreating this object.
     */
    fun is24HourFormat(): Boolean = DateFormat.is24HourFormat(context)
}
