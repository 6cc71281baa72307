package app.guardians.mapping

import java.util.Locale

/**
 * Lower case by the rules of the device's current language.
 */
fun CharSequence.toLowerCaseWithLocale(): String = toString().lowercase(Locale.getDefault())
