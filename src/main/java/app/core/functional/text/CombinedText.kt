package app.core.functional.text

/**
 * Two texts shown together, either of which may be missing.
 */
data class CombinedText(val first: String?, val second: String?)
