package app.volunteer.request

import app.locale.LocalizedStrings

/**
 * Written for the volunteer request pieces, which format strings as `stringProvider.format`:
 * [LocalizedStrings.getFormattedString] under that name.
 */
internal fun LocalizedStrings.format(stringRes: Int, vararg formatArgs: Any): CharSequence =
    getFormattedString(stringRes, *formatArgs)
