package app.guardians.util

/** True when the text is there and not only blanks. */
fun CharSequence?.hasText(): Boolean = !isNullOrBlank()
