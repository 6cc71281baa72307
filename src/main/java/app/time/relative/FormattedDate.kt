/*
 * Recent-date result: a JUST_NOW marker, or formatted text that may be absent.
 */
package app.time.relative

import arrow.core.Option

sealed class FormattedDate {

    object JUST_NOW : FormattedDate()

    class Formatted(val date: Option<String>) : FormattedDate()
}
