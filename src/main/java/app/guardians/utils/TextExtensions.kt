package app.guardians.utils

/**
 * The text as a view's text, as the row bindings take it.
 */
fun String.toCharSequence(): CharSequence = this
