package app.common.text.format

/**
 * String building for the generated data-binding code's messages.
 */
object MessageFormatter {

    /**
     * [prefix] followed by [value]'s text ("null" for a missing value), as Kotlin's string
     * concatenation gives it.
     */
    @JvmStatic
    fun concat(prefix: String?, value: Any?): String = prefix + value
}
